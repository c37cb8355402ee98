// Stand-in for RichTextLib's document (the styled text parsed from HTML)
package io.square1.richtextlib.v2.content;

import android.text.SpannableStringBuilder;

public class RichTextDocumentElement extends SpannableStringBuilder {

    public RichTextDocumentElement(CharSequence text) {
        super(text);
    }
}
