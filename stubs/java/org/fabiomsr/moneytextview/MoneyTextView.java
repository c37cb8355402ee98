// Stand-in for MoneyTextView (a TextView showing "<symbol> <amount>"; symbol from an app:symbol attribute, else the locale's currency)
package org.fabiomsr.moneytextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.Locale;

public class MoneyTextView extends TextView {

    private String symbol = Currency.getInstance(Locale.getDefault()).getSymbol();
    private DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
    private float amount;

    public MoneyTextView(Context context) {
        super(context);
    }

    /**
     * A resource reference given as app:symbol stays raw text here; the library resolves it
     * through styled attributes.
     */
    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("symbol".equals(attrs.getAttributeName(i))) symbol = attrs.getAttributeValue(i);
        }
    }

    public void setAmount(float amount) {
        this.amount = amount;
        setText(symbol + " " + decimalFormat.format(amount));
    }

    public void setDecimalFormat(DecimalFormat decimalFormat) {
        this.decimalFormat = decimalFormat;
        setAmount(amount);
    }
}
