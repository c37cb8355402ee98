/*
 * Mutable holder for a single boolean flag that is set in the constructor and can be changed later
 * through setRestart.
 */
package com.br.galrorex.mobdrivecliente.model.remote;

public class PassRestartServer {
    private boolean isRestart;

    public PassRestartServer(boolean isRestart) {
        this.isRestart = isRestart;
    }

    public boolean isRestart() {
        return isRestart;
    }

    public void setRestart(boolean restart) {
        isRestart = restart;
    }
}
