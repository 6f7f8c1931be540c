package com.dalsaria.zenith.library.ui.award.qrdialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.CashLogPage;
import com.dalsaria.zenith.library.ui.base.BaseDialog;
import com.dalsaria.zenith.library.util.QrCodeUtils;

/**
 * The reward page's custom award dialog: the QR code of the cash log page's link (its title)
 * with the page's description (its next cursor) below.
 */
public class QrCodeDialog extends BaseDialog {
    private static final int QR_SIZE = 400;

    private final CashLogPage page;

    public QrCodeDialog(Context context, CashLogPage page) {
        super(context);
        this.page = page;
    }

    public static void show(Context context, CashLogPage page) {
        new QrCodeDialog(context, page).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_qr_code);
        if (page != null && page.getTitle() != null) {
            ((ImageView) findViewById(R.id.dialog_qr_code_iv))
                    .setImageBitmap(QrCodeUtils.createQrCode(page.getTitle(), QR_SIZE, QR_SIZE));
            ((TextView) findViewById(R.id.dialog_qr_code_tv)).setText(page.getNextCursor());
        }
    }
}
