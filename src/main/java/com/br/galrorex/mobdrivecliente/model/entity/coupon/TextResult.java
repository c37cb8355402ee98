/*
 * Unwraps a reply shaped {"result": {"text": ...}} in two steps: getResult gives the nested Text,
 * and its getText gives the string.
 */
package com.br.galrorex.mobdrivecliente.model.entity.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps the text to share under "result" as {"text": ...}.
 */
public class TextResult {

    @SerializedName("result")
    @Expose
    private Text result;

    public Text getResult() {
        return result;
    }

    /**
     * Static nested, so it holds no link to an outer TextResult instance.
     */
    public static class Text {

        @SerializedName("text")
        @Expose
        private String text;

        public String getText() {
            return text;
        }
    }
}
