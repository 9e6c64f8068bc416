/*
 * Dialog with five star images that lets the user pick a rating from 1 to 5, starting at four. A
 * star tap repaints the stars up to the one chosen. One click handler submits the rating, which
 * records it in preferences and then either starts a feedback e-mail or opens the store page. The
 * other handler sets the rate-later preference and closes the dialog through the controller.
 */
package ultra.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.UcpApplication;

import java.util.ArrayList;

import ultra.colorful.phone.themes.ringtone.R;

public class RatingView extends BaseDialog {

    public UcpApplication app;
    /**
     * initViews sets this again through updateStars(stars.get(3)), so the dialog opens with four
     * stars lit.
     */
    public int rating = 4;
    public ArrayList<ImageView> stars = new ArrayList<>();

    public RatingView(Activity activity) {
        super(activity, R.layout.bs);
    }

    private void onRateClicked(View v) {
        submitRating();
    }

    private void onLaterClicked(View v) {
        app.getPreferences().setRateLater(true);
        getController().close();
    }

    private void onStarClicked(View v) {
        updateStars((ImageView) v);
    }

    @Override
    public void initViews() {
        // The application context is cast here, so the dialog needs UcpApplication as the app's
        // application class.
        app = (UcpApplication) activity.getApplicationContext();
        rootView.findViewById(R.id.wv).setOnClickListener((v) -> onRateClicked(v));
        rootView.findViewById(R.id.he).setOnClickListener((v) -> onLaterClicked(v));
        // Ids are added in the order that updateStars maps to ratings 1 to 5, so the list order
        // and that mapping must stay aligned.
        stars.add((ImageView) rootView.findViewById(R.id.ih));
        stars.add((ImageView) rootView.findViewById(R.id.ii));
        stars.add((ImageView) rootView.findViewById(R.id.ij));
        stars.add((ImageView) rootView.findViewById(R.id.ik));
        stars.add((ImageView) rootView.findViewById(R.id.il));
        for (ImageView star : stars) {
            star.setOnClickListener((v) -> onStarClicked(v));
        }
        ((TextView) rootView.findViewById(R.id.vc)).setText(getString(R.string.fj));
        ((TextView) rootView.findViewById(R.id.wv)).setText(getString(R.string.ga));
        updateStars(stars.get(3));
    }

    public final void updateStars(ImageView clickedStar) {
        // Example: the third star sets rating 3, so indexes 0 to 2 get drawable hz and indexes 3
        // and 4 get i0. An unknown id keeps the old rating but still repaints the stars.
        int id = clickedStar.getId();
        if (id == R.id.ih) {
            rating = 1;
        } else if (id == R.id.ii) {
            rating = 2;
        } else if (id == R.id.ij) {
            rating = 3;
        } else if (id == R.id.ik) {
            rating = 4;
        } else if (id == R.id.il) {
            rating = 5;
        }
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setImageResource(i < rating ? R.drawable.hz : R.drawable.i0);
        }
    }

    public final void sendFeedbackEmail() {
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        final String subject = getString(R.string.cp);
        final String text = getString(R.string.cq);
        intent.setData(Uri.parse("mailto:feedback@app.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            // Any exception thrown while launching is printed and swallowed.
            IntentLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void submitRating() {
        // The app is marked rated before branching, so a failed launch still counts as rated.
        app.getPreferences().markRated();
        // Below five stars the user is asked for feedback by e-mail instead of a store review.
        if (rating < 5) {
            sendFeedbackEmail();
            b();
            return;
        }
        try {
            final Uri gpUri = Uri.parse("http://market.android.com/details?id=" + app.getPackageName());
            final Intent gpIntent = new Intent(Intent.ACTION_VIEW, gpUri);
            // The intent is restricted to the package set here and flagged as a new task, which
            // Android requires when an activity is started from an application context.
            gpIntent.setPackage("com.android.vending");
            gpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(gpIntent);
        } catch (Exception e) {
            // Ignored: the store page could not be opened.
        }
        dismiss();
    }

}
