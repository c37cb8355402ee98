// Stand-in for RichTextLib's view (a TextView showing a parsed rich-text document)
package io.square1.richtextlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import io.square1.richtextlib.v2.content.RichTextDocumentElement;

public class RichContentView extends TextView {

    public RichContentView(Context context) {
        super(context);
    }

    public RichContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(RichTextDocumentElement document) {
        super.setText(document, BufferType.SPANNABLE);
    }
}
