// Stand-in for AppUpdater's display modes
package com.github.javiersantos.appupdater.enums;

public enum Display {
    DIALOG
}
