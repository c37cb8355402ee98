// Stand-in for RichTextLib's parser (HTML to styled text through android.text.Html)
package io.square1.richtextlib.v2;

import android.content.Context;
import android.text.Html;

import io.square1.richtextlib.v2.content.RichTextDocumentElement;

public class RichTextV2 {

    public static RichTextDocumentElement textFromHtml(Context context, String html) {
        return new RichTextDocumentElement(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
    }
}
