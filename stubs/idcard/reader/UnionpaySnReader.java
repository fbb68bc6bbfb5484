// Stand-in for the UnionPay terminal's info reader: a UnionPay terminal keeps its cashier info
// (JSON with "SN") for apps to read; here it is read from the app's "unionpay_terminal"
// preferences ("cashier_info"), and read throws when no terminal has left it there.
package idcard.reader;

import android.content.Context;

public class UnionpaySnReader {

    public static String read(Context context) {
        String info = context.getSharedPreferences("unionpay_terminal", Context.MODE_PRIVATE)
                .getString("cashier_info", null);
        if (info == null) {
            throw new IllegalStateException("no UnionPay terminal info");
        }
        return info;
    }
}
