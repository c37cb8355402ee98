/*
 * Wraps the single CodeModel that Gson reads from or writes to the JSON key "result"; the field
 * stays null when that key is absent.
 */
package com.br.galrorex.mobdrivecliente.model.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodeResult {

    @Expose
    @SerializedName("result")
    private CodeModel codeModel;

    public CodeResult() {
    }

    public CodeResult(CodeModel codeModel) {
        this.codeModel = codeModel;
    }

    public CodeModel getCodeModel() {
        return codeModel;
    }

    public void setCodeModel(CodeModel codeModel) {
        this.codeModel = codeModel;
    }

}
