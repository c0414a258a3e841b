/*
 * Shows the certification screen for a day's logs: it inflates the layout, gives this fragment to
 * CertifyClickListener on the agree button and to PreviousLogsClickListener on the not-ready
 * button, and displays the driver's stored signature when a bitmap can be read. dateCertified is
 * the only state carried across recreation, and it is restored in onCreateView before the view is
 * built, so the listeners see the restored value.
 */
package app.eld.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.ConfigUserAccountService;

import java.util.Date;

import duty.DutyStatusResolver;
import app.util.FileUtil;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.ui.DateUtils;

public class CertificationFragment extends BaseLogsFragment {

    public static final int INITIAL_STATE = 0;
    private static final String DATE_CERTIFIED_KEY = "dateCertifiedStr";

    public Button agreeButton;
    public Button notReadyButton;
    public ImageView signatureImageView;

    public Date dateCertified;

    public EditText commentEditText;
    public TextInputLayout commentInputLayout;

    /**
     * Both services are taken from ServiceRegistry when the fragment object is created, not when
     * its view is created.
     */
    public ConfigUserAccountService userAccountService = ServiceRegistry.configUserAccountService;

    public DutyStatusResolver dataSource = ServiceRegistry.storageService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Restore data if it exists.
        if(savedInstanceState != null) {
            // If the key is absent, dateCertified is left as it was. The string is written by onSaveInstanceState
            // with DateUtils.formatDate and read back here with parseDateTime.
            String dateCertifiedStr = savedInstanceState.getString(DATE_CERTIFIED_KEY);
            if (dateCertifiedStr != null) {
                dateCertified = DateUtils.parseDateTime(dateCertifiedStr);
            }
        }

        View view = inflater.inflate(R.layout.fragment_certification, container, false);

        agreeButton = view.findViewById(R.id.agree_button);
        notReadyButton = view.findViewById(R.id.not_ready_button);
        signatureImageView = view.findViewById(R.id.signature_image_view);

        commentEditText = view.findViewById(R.id.comment_annotation_edit_text);
        commentInputLayout = view.findViewById(R.id.comment_annotation_text_input_layout);

        // Each listener receives this fragment, so it can read public fields such as dateCertified
        // and commentEditText.
        agreeButton.setOnClickListener(new CertifyClickListener(this));

        notReadyButton.setOnClickListener(new PreviousLogsClickListener(this));

        // Retrieve signature

        String signaturePath = "user/signature/" + DriverSessionPrefs.getUserId(getContext()) + ".png";

        // The signature is read from the app's internal files directory at user/signature/<session
        // user id>.png, so for user 42 the path is user/signature/42.png.
        Bitmap signatureBitmap = FileUtil.readBitmap(getContext().getFilesDir(), signaturePath);

        // With no readable signature, the image view keeps whatever the layout gives it.
        if(signatureBitmap != null) {
            signatureImageView.setImageBitmap(signatureBitmap);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored as a formatted string under DATE_CERTIFIED_KEY, the same key onCreateView reads back.
        outState.putString(DATE_CERTIFIED_KEY, DateUtils.formatDate(dateCertified));
    }
}
