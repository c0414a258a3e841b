/*
 * Tells the driver that uncertified days must be certified, showing how many and routing the two
 * buttons to CertifyNotReadyListener and CertifyAgreeListener. The constructors set the date text,
 * the day count and an optional callback, which those listeners read later. showIfDifferentDay is
 * a static entry point that opens the dialog only when a date falls on a different calendar day
 * than today in the account's time zone.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.model.to.UncertifiedDayTO;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.callback.Action;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.ui.DateUtils;
import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Certify dialog for LogsDayActivity ot PreviousLogsActivity
 */
public class CertifyDialog extends BaseDialog {
    public String dateText;
    /**
     * Defaults to 1, which the agree listener treats as the single-day case; only the list
     * constructor changes it.
     */
    public int dayCount = 1;
    public Action callback;

    public TextView messageView;
    public Button notReadyButton;
    public Button agreeButton;

    public static AccountUserService accountUserService = ServiceRegistry.accountUserService;


    public CertifyDialog(Context context, Date date) {
        super(context);
        dateText = DateUtils.formatDate(date);
        callback = null;
    }

    public CertifyDialog(Context context, Date date, Action callback) {
        super(context);
        dateText = DateUtils.formatDate(date);
        this.callback = callback;
    }

    /**
     * The list must be non-empty: its size becomes dayCount and its first entry supplies dateText.
     */
    public CertifyDialog(Context context, List<UncertifiedDayTO> list, Action callback) {
        super(context);
        dayCount = list.size();
        dateText = DateUtils.formatDate(list.get(0).getDate());
        this.callback = callback;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.attention);
        setContentView(R.layout.dialog_certify);

        notReadyButton = findViewById(R.id.not_ready_button);
        agreeButton = findViewById(R.id.agree_button);
        messageView = findViewById(R.id.certify_msg_text_view);

        notReadyButton.setOnClickListener(new CertifyNotReadyListener(this));
        agreeButton.setOnClickListener(new CertifyAgreeListener(this));

        messageView.setText(getContext().getString(R.string.message_you_must_certify_previous, Integer.toString(dayCount)));
    }

    public static void showIfDifferentDay(Context ctx, Date date) {
        Long userId = DriverSessionPrefs.getUserId(ctx);
        Long accountId = DriverSessionPrefs.getAccountId(ctx);

        String timeZone = accountUserService.findTimezoneName(userId, accountId);
        FastDateFormat sdf = DateUtils.mmDdYyyyFormat;
        Calendar now = Calendar.getInstance();
        Calendar selected;
        // Today is shifted into the account's time zone before comparing, while the given date is
        // compared as it is.
        now.setTime(DateUtils.convertToTimeZone(now.getTime(), timeZone));

        if (date != null) {
            selected = Calendar.getInstance();
            selected.setTime(date);
        } else {
            // With a null date the comparison is against today itself, so no dialog is shown.
            selected = now;
        }
        // Example: today 15 March and a date of 14 March differ in day of month, so the dialog
        // opens for that date.
        boolean sameDay = (now.get(Calendar.DAY_OF_MONTH) == selected.get(Calendar.DAY_OF_MONTH)
                && now.get(Calendar.MONTH) == selected.get(Calendar.MONTH)
                && now.get(Calendar.YEAR) == selected.get(Calendar.YEAR));

        if (!sameDay) {
            Date tzdate = DateUtils.convertToTimeZone(date, timeZone);
            CertifyDialog dialog = new CertifyDialog(ctx, tzdate);
            dialog.show();
        }
    }
}
