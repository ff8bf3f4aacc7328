/*
 * Checks that PageLoader hands response bodies to onSuccess and errors to onFailed, against the
 * loopback server that SdkRunner starts. Each callback appends to its own StringBuilder. waitFor
 * runs the main looper until the expected builder has text.
 */
package app.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.sollemex.data.SvConst;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

/** GET and POST through Retrofit, results to LoadCallback. */
public class PageLoaderTest extends SdkRunner {
    private final StringBuilder success = new StringBuilder();
    private final StringBuilder failure = new StringBuilder();

    /**
     * Each call builds a fresh activity and loader, but all of them share the two builders, which
     * the tests clear between steps.
     */
    private PageLoader loader() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        return new PageLoader(activity, new PageLoader.LoadCallback() {
            @Override
            public void onSuccess(String response) {
                success.append(response);
            }

            @Override
            public void onFailed(String error) {
                failure.append(error);
            }
        });
    }

    @Test
    public void getAndPostReachOnSuccessWithTheBody() {
        loader().fetchPage(SvConst.linkSdk.INSTANCE.getUrl_center(), "");
        waitFor(() -> success.length() > 0);
        assertTrue(success.toString().contains("\"loadAPI\""));

        success.setLength(0);
        HashMap<String, String> params = new HashMap<>();
        params.put("acc_name", "user");
        loader().postForm(SvConst.linkSdk.INSTANCE.getUrl_delete(), params);
        waitFor(() -> success.length() > 0);
        assertTrue(success.toString().contains("Deleted account user"));
    }

    @Test
    public void errorsAndFailedStatusesReachOnFailed() {
        loader().fetchPage(server.url() + "/sdk/missing", "");
        waitFor(() -> failure.length() > 0);
        // A 404 status comes back as the text "HTTP 404" through onFailed, not onSuccess.
        assertEquals("HTTP 404", failure.toString());

        failure.setLength(0);
        // With the server stopped, the next fetch cannot connect. The still-empty success builder
        // shows that no call in this test reached onSuccess.
        server.stop();
        loader().fetchPage(SvConst.linkSdk.INSTANCE.getUrl_center(), "");
        waitFor(() -> failure.length() > 0);
        assertTrue(failure.toString().contains("ConnectException"));
        assertEquals("", success.toString());
    }
}
