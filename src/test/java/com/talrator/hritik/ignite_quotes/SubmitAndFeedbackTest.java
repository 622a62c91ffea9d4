/*
 * Drives the quote submission and feedback forms. A validation error keeps the form open and
 * stores nothing. A valid form is written to its Firestore collection with trimmed fields, and the
 * activity closes. A failed write leaves the form open. Counts are taken before each action and
 * compared after, because the collections are static and their contents are not assumed empty. The
 * completion listeners are called directly with Tasks.forException to play a failed write. The
 * looper is idled after submitting clicks so the completion callbacks run.
 */
package com.talrator.hritik.ignite_quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.talrator.hritik.ignite_quotes.model.Feedback;
import com.talrator.hritik.ignite_quotes.model.QuoteSubmission;
import com.talrator.hritik.ignite_quotes.util.CategoryList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Submitting a quote and sending feedback, stored through the Firestore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubmitAndFeedbackTest {

    /**
     * Class-wide references to the two collections; documents() lists what has been added, and
     * last() reads the newest as its final element.
     */
    private static final CollectionReference SUBMITTED = FirebaseFirestore.getInstance().collection("user_submitted_quotes");
    private static final CollectionReference FEEDBACKS = FirebaseFirestore.getInstance().collection("feedbacks");

    /**
     * Looks the field up under the given root view, so it works with any screen's decor view.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Assumes documents() keeps insertion order, and throws on an empty list.
     */
    private static Object last(List<Object> documents) {
        return documents.get(documents.size() - 1);
    }

    @Test
    public void theCategorySpinnerOffersTheCategoriesThenOther() {
        SubmitQuoteActivity activity = Robolectric.buildActivity(SubmitQuoteActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.sp_category);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            offered.add((String) spinner.getItemAtPosition(i));
        }
        // The list returned by getCategories is changed here, so it must be modifiable; if it were
        // shared, the removal would leak into other tests.
        List<String> expected = CategoryList.getCategories();
        expected.remove("Bookmarks");
        expected.add("Other");
        assertEquals(expected, offered);
        // The free-text category field shows only while Other is selected, and the idle lets the
        // spinner's selection callback run.
        assertEquals(View.GONE, activity.findViewById(R.id.et_category).getVisibility());
        spinner.setSelection(offered.indexOf("Other"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_category).getVisibility());
    }

    @Test
    public void aFilledFormIsStoredAndClosesWhileAnEmptyQuoteIsRequired() {
        SubmitQuoteActivity activity = Robolectric.buildActivity(SubmitQuoteActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Counting first makes the later check ignore documents left by other tests.
        int before = SUBMITTED.documents().size();
        activity.findViewById(R.id.btn_submit).performClick();
        // An empty quote sets the error "Required" on the quote field, and nothing is written.
        assertEquals("Required", ((EditText) activity.findViewById(R.id.et_quote)).getError().toString());
        assertEquals(before, SUBMITTED.documents().size());

        // The username has spaces on both sides, and the stored value must be trimmed.
        type(screen, R.id.et_username, " Ada ");
        type(screen, R.id.et_useremail, "ada@example.com");
        type(screen, R.id.et_quote, "Well begun is half done.");
        type(screen, R.id.et_author, "Aristotle");
        Spinner spinner = activity.findViewById(R.id.sp_category);
        // The last spinner item is Other, which reveals et_category.
        spinner.setSelection(spinner.getCount() - 1);
        ShadowLooper.idleMainLooper();
        // A blank custom category is stored as "Other"; it is neither stored as spaces nor
        // rejected.
        type(screen, R.id.et_category, "  ");
        activity.findViewById(R.id.btn_submit).performClick();
        // Idles so the store's completion callback runs; it shows the toast and finishes the
        // activity.
        ShadowLooper.idleMainLooper();

        assertEquals(before + 1, SUBMITTED.documents().size());
        QuoteSubmission stored = (QuoteSubmission) last(SUBMITTED.documents());
        assertEquals("Ada", stored.username);
        assertEquals("ada@example.com", stored.email);
        assertEquals("Well begun is half done.", stored.quote);
        assertEquals("Aristotle", stored.author);
        assertEquals("Other", stored.category);
        assertEquals("Submitted. Thanks for your submission!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSubmissionKeepsTheFormAndCancelCloses() {
        SubmitQuoteActivity activity = Robolectric.buildActivity(SubmitQuoteActivity.class).setup().get();
        // Plays a failed write straight into the listener, without clicking submit.
        new SubmitResultListener(activity).onComplete(Tasks.forException(new Exception("offline")));
        assertEquals("Please try again after sometime!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Cancel finishes the activity even though nothing was stored.
        activity.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackNeedsAMessageThatIsNotOnlySpaces() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        int before = FEEDBACKS.documents().size();
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("Please Enter A Message", ((EditText) activity.findViewById(R.id.et_message)).getError().toString());
        ((EditText) activity.findViewById(R.id.et_message)).setError(null);
        // A message of only spaces counts as empty, matching the trimming seen when feedback is
        // stored.
        type(activity.getWindow().getDecorView(), R.id.et_message, "   ");
        activity.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please Enter A Message", ((EditText) activity.findViewById(R.id.et_message)).getError().toString());
        assertEquals(before, FEEDBACKS.documents().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void filledFeedbackIsStoredAndCloses() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        type(screen, R.id.et_name, "Ada");
        // The email and message carry spaces that the stored Feedback must drop.
        type(screen, R.id.et_email, " ada@example.com ");
        type(screen, R.id.et_message, "Lovely quotes ");
        int before = FEEDBACKS.documents().size();
        activity.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, FEEDBACKS.documents().size());
        Feedback stored = (Feedback) last(FEEDBACKS.documents());
        assertEquals("Ada", stored.name);
        assertEquals("ada@example.com", stored.email);
        assertEquals("Lovely quotes", stored.message);
        assertEquals("Sent. Thanks for your feedback!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedFeedbackKeepsTheFormAndCancelCloses() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Only checks that the form stays open; the failure toast text is not checked here.
        new FeedbackResultListener(activity).onComplete(Tasks.forException(new Exception("offline")));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
