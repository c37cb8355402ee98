package com.br.galrorex.mobdrivecliente.utils;

/**
 * Checks a Brazilian CPF: 11 digits, not all equal, with both check digits right.
 */
public class CpfValidator {

    public boolean cpfValidator(String cpf) {
        if (cpf == null) return false;
        String digits = cpf.replaceAll("\\D", "");
        if (digits.length() != 11 || digits.matches("(\\d)\\1{10}")) return false;
        return checkDigit(digits, 9) == digits.charAt(9) - '0'
                && checkDigit(digits, 10) == digits.charAt(10) - '0';
    }

    // Check digit over the first `length` digits, weights length+1 down to 2.
    private int checkDigit(String digits, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += (digits.charAt(i) - '0') * (length + 1 - i);
        }
        int rest = (sum * 10) % 11;
        return rest == 10 ? 0 : rest;
    }
}
