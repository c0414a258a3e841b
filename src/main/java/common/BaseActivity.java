package common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens outside the driver's session, which need neither the toolbar nor the device
 * link of DutyStatusActivity.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
