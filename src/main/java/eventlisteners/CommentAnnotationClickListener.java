/*
 * On click, shows an alert titled with the comment annotation string whose message is the current
 * text of the comment annotation field in EldEventDetailActivity.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EldEventDetailActivity;

public class CommentAnnotationClickListener implements View.OnClickListener {
    public final EldEventDetailActivity activity;

    public CommentAnnotationClickListener(EldEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlert(R.string.comment_annotation, activity.readText(activity.commentAnnotationEditText));
    }
}
