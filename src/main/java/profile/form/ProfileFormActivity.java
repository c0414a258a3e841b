/*
 * Abstract base for profile edit screens: it binds the form views, fills the country and
 * jurisdiction spinners and works on a typed UserRequest that subclasses load in initForm and
 * persist in saveUser. Signature and photo images return through onActivityResult as request codes
 * 1 and 2; each is kept as Base64 on the user and shown in its image view. Photos from a gallery
 * or camera are painted over white, scaled and JPEG-compressed toward a one-million-byte limit.
 * Saving calls saveUser off the main thread, and saveUserImages writes the decoded images to app
 * files by user ID. The signature bytes and the camera URI are carried across recreation in the
 * saved instance state.
 */
package profile.form;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.api.ApiService;
import app.home.DutyStatusActivity;
import app.util.FileUtil;
import app.locator.ServiceRegistry;
import app.task.BackgroundTask;
import app.ui.AppUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.CountryService;
import com.pellenex.arc.fleetarceld.localService.JurisdictionService;
import com.pellenex.arc.fleetarceld.localService.UserService;
import com.pellenex.arc.fleetarceld.model.entity.Country;
import com.pellenex.arc.fleetarceld.model.entity.Jurisdiction;
import com.pellenex.arc.fleetarceld.model.to.user.UserRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ProfileFormActivity<U extends UserRequest> extends DutyStatusActivity {

    /**
     * The key is the class's simple name plus ".signatureBytes"; onSaveInstanceState writes the
     * signature bytes under it and onCreate reads them back.
     */
    public static final String SIGNATURE_BYTES_KEY = ProfileFormActivity.class.getSimpleName() + ".signatureBytes";

    /**
     * Must be non-null before onCreate's signature restore and before any result arrives, since
     * both call setters on it with no null check; initForm runs just before that restore.
     */
    public U user;
    public EditText loginEditText;
    public EditText firstNameEditText;
    public EditText lastNameEditText;
    public EditText licenseNumberEditText;
    public EditText emailEditText;
    public EditText phoneEditText;
    public Spinner phoneCountrySpinner;
    public EditText passwordEditText;
    public EditText confirmPasswordEditText;
    public Spinner licenseIssuingStateSpinner;
    public ImageView signatureImageView;
    public ImageView photoImageView;
    public Button signatureButton;
    public TextInputLayout confirmPasswordLayout;
    public Button saveButton;
    /**
     * Content URI given to the camera app as EXTRA_OUTPUT; a request-2 result without a data URI
     * reads the photo from here.
     */
    public Uri cameraImageUri;

    public JurisdictionService jurisdictionService;
    public CountryService countryService;
    public UserService userService;
    public ApiService appSettings;

    /**
     * Services are taken from the static ServiceRegistry fields at construction, so they are set
     * before onCreate uses them.
     */
    public ProfileFormActivity() {
        jurisdictionService = ServiceRegistry.jurisdictionService;
        countryService = ServiceRegistry.countryService;
        userService = ServiceRegistry.userService;
        appSettings = ServiceRegistry.defaultService;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, so any earlier signature or photo stays as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // The extra name matches the one SaveSignatureClickListener puts; the value is
                    // Base64 PNG with NO_WRAP, decoded here with the same flag.
                    String signatureBase64 = data.getStringExtra("SignatureActivity.signature");
                    user.setSignature(signatureBase64);
                    byte[] signaturePicture = Base64.decode(signatureBase64, Base64.NO_WRAP);
                    Bitmap signatureBitmap = BitmapFactory.decodeByteArray(signaturePicture, 0, signaturePicture.length);
                    signatureImageView.setImageBitmap(signatureBitmap);
                }
                break;
                case 2: {
                    Uri imageUri = null;
                    // When no data URI comes back, the else branch below reads the camera output
                    // from cameraImageUri instead.
                    if (data != null) {
                        imageUri = data.getData();
                    }
                    showProgress();
                    Bitmap bitmap;
                    try {
                        if (imageUri != null) {
                            bitmap = android.provider.MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                            // JPEG stores no alpha, so the image is first drawn over a white
                            // canvas of the same size and config.
                            if (bitmap.hasAlpha()) {
                                Bitmap.Config config = bitmap.getConfig();
                                Bitmap alphaRemoved = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
                                Canvas canvas = new Canvas(alphaRemoved);
                                canvas.drawColor(Color.WHITE);
                                canvas.drawBitmap(bitmap, 0, 0, null);
                                // The original is recycled once the copy exists and must not be
                                // used after this.
                                bitmap.recycle();
                                bitmap = alphaRemoved;
                            }
                        } else {
                            getContentResolver().notifyChange(cameraImageUri, null);
                            bitmap = android.provider.MediaStore.Images.Media.getBitmap(this.getContentResolver(), cameraImageUri);
                            // The EXIF path is the cache directory plus the URI's last segment; if
                            // ExifInterface cannot open it, correctOrientation returns the bitmap
                            // unrotated.
                            bitmap = correctOrientation(getCacheDir().getAbsolutePath() + '/' + cameraImageUri.getLastPathSegment(), bitmap);
                        }
                    } catch (Exception e) {
                        // Any read failure, including an unset cameraImageUri, ends handling here:
                        // progress is hidden, the exception text is shown and the user's photo is
                        // left unchanged.
                        Log.e(e.toString(), e.toString());
                        hideProgress();
                        AppUtils.showToast(this, e.toString());
                        return;
                    }
                    // One limit in bytes, used both for the decoded pixel memory and for the
                    // compressed JPEG length.
                    int bitmapSize = 1000000;
                    // getByteCount is decoded pixel memory, e.g. 1000x1000 at 4 bytes per pixel is
                    // 4,000,000 bytes, so large photos take this branch.
                    if (bitmap.getByteCount() >= bitmapSize) {
                        int scaledWidth = 400;
                        int scaledHeight = 400;
                        // Images narrower or shorter than 400 are not scaled, however many bytes
                        // they use.
                        if (bitmap.getWidth() >= scaledWidth && bitmap.getHeight() >= scaledHeight) {
                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                // The longer side becomes 400 and the other keeps the ratio:
                                // 1600x1200 gives (int)(400 * 0.75) = 300, so 400x300; a square
                                // image stays 400x400 because neither branch runs.
                                scaledHeight = (int) (scaledWidth * ((double) bitmap.getHeight() / bitmap.getWidth()));
                            } else if (bitmap.getHeight() > bitmap.getWidth()) {
                                scaledWidth = (int) (scaledHeight * ((double) bitmap.getWidth() / bitmap.getHeight()));
                            }
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                            bitmap.recycle();
                            bitmap = scaledBitmap;
                        }
                    }
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    ///Lo convierte a 90, hasta que su tamano sea menor.
                    if (bitmap.getByteCount() > bitmapSize) {
                        // Quality steps 90, 80, down to 10 and then 0; the quality < 10 test only
                        // ends the loop after the attempt at 0, whose result is kept even if still
                        // over the limit. Scaled images use 400x400x4 = 640,000 bytes at most at 4
                        // bytes per pixel, so only unscaled large bitmaps get here.
                        int quality = 90;
                        while (true) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                            if (stream.toByteArray().length <= bitmapSize || quality < 10) {
                                break;
                            }
                            quality -= 10;
                            // compress appends to the stream, so each pass needs a fresh one for
                            // the size check to see only the latest encoding.
                            stream = new ByteArrayOutputStream();
                        }

                    } else {
                        // Small bitmaps, including every scaled one, are encoded once at quality
                        // 100 with no size check on the JPEG.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    }
                    // The preview shows the decoded bitmap, not the JPEG, so it does not show
                    // compression loss.
                    photoImageView.setImageBitmap(bitmap);
                    user.setPhoto(Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP));
                    hideProgress();
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        // The listener wiring below uses the view fields, so they must be assigned by this point;
        // onDrawerReady is where this class looks them up.
        setupViews();

        signatureButton.setOnClickListener(new OpenSignatureClickListener(this));
        saveButton.setOnClickListener(new SaveProfileClickListener(this));
        photoImageView.setOnClickListener(new PhotoClickListener(this));
        /////Obtening Jurisdictions
        List<Jurisdiction> jurisdictions = jurisdictionService.findByActive(true);
        // Sorting uses the entities' natural order; the placeholder is inserted afterwards so it
        // stays at position 0.
        java.util.Collections.sort(jurisdictions);
        // Position 0 is a placeholder built from the "select" string; populateUser stores its
        // getId() when the user picks nothing.
        jurisdictions.add(0, new Jurisdiction(getString(R.string.select)));
        ArrayAdapter<Jurisdiction> jurisdictionsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, jurisdictions);
        jurisdictionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        licenseIssuingStateSpinner.setAdapter(jurisdictionsAdapter);
        /////Obtening Countries
        List<Country> countries = countryService.findByActive(true);
        Collections.sort(countries);
        countries.add(0, new Country(getString(R.string.select)));
        ArrayAdapter<Country> countryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, countries);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        phoneCountrySpinner.setAdapter(countryAdapter);

        // initForm runs after both spinners have adapters, so it can select items in them.
        initForm();

        byte[] signaturePicture = null;
        // Only a recreated activity has saved signature bytes; they replace whatever initForm set
        // and are re-encoded so user matches the preview.
        if (savedInstanceState != null) {
            signaturePicture = savedInstanceState.getByteArray(SIGNATURE_BYTES_KEY);
        }
        if (signaturePicture != null) {
            Bitmap signature = BitmapFactory.decodeByteArray(signaturePicture, 0, signaturePicture.length);
            signatureImageView.setImageBitmap(signature);
            user.setSignature(Base64.encodeToString(signaturePicture, Base64.NO_WRAP));
        }
    }

    @Override
    public void onDrawerReady() {
        // Every form view is looked up by ID in the layout set in onCreate; these fields stay null
        // until this method runs.
        loginEditText = findViewById(R.id.login_edit_text);
        firstNameEditText = findViewById(R.id.first_name_edit_text);
        lastNameEditText = findViewById(R.id.last_name_edit_text);
        licenseNumberEditText = findViewById(R.id.license_number_edit_text);
        emailEditText = findViewById(R.id.email_edit_text);
        phoneEditText = findViewById(R.id.phone_edit_text);
        phoneCountrySpinner = findViewById(R.id.phone_country_spinner);
        passwordEditText = findViewById(R.id.password_edit_text);
        confirmPasswordEditText =  findViewById(R.id.confirm_password_edit_text);
        licenseIssuingStateSpinner = findViewById(R.id.license_issuing_state_spinner);
        signatureImageView = findViewById(R.id.signature_image_view);
        photoImageView = findViewById(R.id.photo_image_view);
        signatureButton = findViewById(R.id.signature_button);
        confirmPasswordLayout = findViewById(R.id.inputConfirmPassword);
        saveButton = findViewById(R.id.save_button);
    }

    /**
     * Subclass hook that fills the views and user; onCreate calls it after the spinner adapters
     * are set.
     */
    public abstract void initForm();

    /**
     * Called off the main thread by SaveProfileTask; a non-null return is shown as a toast.
     */
    public abstract String saveUser();

    /**
     * Copies the form into user on the main thread before the save task starts. Spinner items are
     * cast to Country and Jurisdiction, so the adapters set in onCreate must stay in place. Login,
     * email and confirm password are not read here.
     */
    public void populateUser() {
        user.setFirstName(readText(firstNameEditText));
        user.setLastName(readText(lastNameEditText));
        user.setLicenseNumber(readText(licenseNumberEditText));
        user.setPhoneNumber(readText(phoneEditText));
        user.setPhoneCountryId(((Country) phoneCountrySpinner.getSelectedItem()).getId());
        user.setLicenseIssuingStateId(((Jurisdiction) licenseIssuingStateSpinner.getSelectedItem()).getId());
        user.setPassword(readText(passwordEditText));
    }

    /**
     * SaveProfileClickListener runs this through a TaskRunnable with a Handler on the main looper;
     * execute does the save and onComplete updates the screen.
     */
    public class SaveProfileTask extends BackgroundTask {
        @Override
        public Object execute() {
            return saveUser();
        }

        @Override
        public void onComplete(Object result) {
            String message = (String) result;
            hideProgress();

            // No toast when saveUser returns null or the activity is finishing; progress is hidden
            // either way.
            if (message != null && !isFinishing()) {
                AppUtils.showToast(ProfileFormActivity.this, message);
            }
        }
    }

    /**
     * Builds one intent per app able to handle each action and launches them in a single chooser
     * under request code 2.
     */
    public final void pickImage(final boolean galleryOnly) {
        ArrayList<Intent> allIntents = new ArrayList<>();

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        allIntents.addAll(resolveIntents(photoPickerIntent));

        if (!galleryOnly) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                File tempCameraImageFile = AppUtils.createTempImageFile(this);
                // Only the path is kept: the file is created and then deleted so the camera app
                // writes a new file there.
                tempCameraImageFile.delete();

                cameraImageUri = FileProvider.getUriForFile(this, "com.pellenex.arc.fleetarceld", tempCameraImageFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            } catch (Exception e) {
                // On failure cameraImageUri keeps its earlier value and the capture intent carries
                // no EXTRA_OUTPUT.
                Log.e(e.toString(), e.toString());
            }

            List<Intent> resInfoList = resolveIntents(takePictureIntent);
            // Camera permission is checked only when at least one camera app exists.
            if (!resInfoList.isEmpty()) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    // Without camera permission this requests it with code 3 and returns;
                    // onRequestPermissionsResult calls pickImage again with galleryOnly true if it
                    // is denied.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
                    return;
                }

                allIntents.addAll(resInfoList);
            }
        }

        if (!allIntents.isEmpty()) {
            Intent chooserIntent;
            // A single candidate is launched directly, without a chooser.
            if (allIntents.size() == 1) {
                chooserIntent = allIntents.get(0);
            } else {
                // The last intent becomes the chooser's main target and the rest go in as initial
                // intents; two gallery apps and one camera app give the camera intent as main and
                // both gallery intents as extras, since camera intents are added last.
                chooserIntent = Intent.createChooser(allIntents.remove(allIntents.size() - 1), getString(R.string.choose_picture));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[]{}));
            }

            startActivityForResult(chooserIntent, 2);
        } else {
            // Reached when no app handles either action, or when no gallery app exists and the
            // camera was not offered.
            showToast(R.string.no_image_or_camera_application);
        }
    }

    /**
     * Returns a copy of the intent for each matching activity, each one limited to that app's
     * package; the list is empty when nothing matches.
     */
    public final List<Intent> resolveIntents(Intent intent) {
        List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, 0);
        List<Intent> allIntents = new ArrayList<>();

        for (ResolveInfo resInfo : resolveInfos) {
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setPackage(resInfo.activityInfo.packageName);
            allIntents.add(targetedIntent);
        }

        return allIntents;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3) {
            // An empty result array counts as denied, so only the gallery is offered.
            boolean galleryOnly = grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED;
            pickImage(galleryOnly);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Reads the EXIF orientation from the file path and rotates only landscape-shaped bitmaps
     * tagged 90 or 270 degrees (8 is the EXIF value for 270); any other bitmap is returned as the
     * same object.
     */
    public final Bitmap correctOrientation(String imagePath, Bitmap bitmap) {
        ExifInterface ei = null;
        int orientation = 0;
        try {
            ei = new ExifInterface(imagePath);
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file makes the orientation undefined, so no rotation is
            // done.
            orientation = ExifInterface.ORIENTATION_UNDEFINED;
        }

        Bitmap rotatedBitmap = null;

        // The width check skips bitmaps that are already portrait, e.g. a 3000x4000 bitmap tagged
        // 90 is returned unrotated.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 && bitmap.getWidth() > bitmap.getHeight()){
            Matrix matrix = new Matrix();
            matrix.setRotate(90);
            // The source bitmap is not recycled here; the caller's variable is simply replaced by
            // the rotated copy.
            rotatedBitmap = Bitmap.createBitmap(bitmap , 0 , 0, bitmap.getWidth(), bitmap.getHeight(), matrix , false);
        }else if (orientation == 8 && bitmap.getWidth() > bitmap.getHeight()){
            Matrix matrix = new Matrix();
            matrix.setRotate(-90);
            rotatedBitmap = Bitmap.createBitmap(bitmap , 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix , false);
        }else rotatedBitmap = bitmap;

        return rotatedBitmap;
    }

    /**
     * Decodes each image present on user and writes it under the app files directory as
     * user/signature/<id>.png or user/photo/<id>.png.
     */
    public void saveUserImages(Long userId) {
        if (user.getSignature() != null) {
            File signatureFile = new File(getFilesDir(), "user/signature/" + userId + ".png");
            byte[] signatureBytes = Base64.decode(user.getSignature(), Base64.NO_WRAP);
            FileUtil.writeBytes(signatureFile, signatureBytes);
        }

        if (user.getPhoto() != null) {
            // Only the photo branch rejects a null ID.
            if (userId == null) {
                throw new IllegalArgumentException("ID is null");
            }
            File photoFile = new File(getFilesDir(), "user/photo/" + userId + ".png");
            byte[] photoBytes = Base64.decode(user.getPhoto(), Base64.NO_WRAP);
            FileUtil.writeBytes(photoFile, photoBytes);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Only the camera URI is restored here; onCreate reads the signature bytes instead.
        String imageUriString = savedInstanceState.getString("cameraImageUri");
        if (imageUriString != null) {
            cameraImageUri = Uri.parse(imageUriString);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The signature is saved as bytes taken from the image view rather than from user, so what
        // onCreate restores matches what was shown.
        byte[] signatureBytes = imageBytes(signatureImageView);
        if (signatureBytes != null) {
            outState.putByteArray(ProfileFormActivity.SIGNATURE_BYTES_KEY, signatureBytes);
        }

        if (cameraImageUri != null) {
            // Stored as a String through putSerializable and read back with getString in
            // onRestoreInstanceState.
            outState.putSerializable("cameraImageUri", cameraImageUri.toString());
        }
    }
}
