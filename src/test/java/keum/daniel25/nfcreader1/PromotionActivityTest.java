/*
 * Checks PromotionActivity's view binding and actions. The image opens the magnifier store page,
 * the EMF button opens the sound meter page, and the later button and back both finish the
 * activity, with back also setting a slide-out-right exit transition. The last test inflates the
 * layout without the later button's ID to check that binding fails during create with an exception
 * naming that ID.
 */
package keum.daniel25.nfcreader1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {

    /**
     * Pops the next started intent, checks that it targets the Play Store app, and returns its
     * URL.
     */
    private static String storeLink(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", intent.getPackage());
        return intent.getDataString();
    }

    @Test
    public void opensWithItsViewsBoundAndEachTapDoesItsAction() {
        PromotionActivity activity = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        // The binding's root is the content view's first child, so the layout was set from the
        // binding.
        assertSame(activity.binding.root, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(activity.binding.appImage, activity.findViewById(R.id.app_image));

        activity.binding.appImage.performClick();
        assertTrue(storeLink(activity).endsWith("id=com.example.magnifier"));
        activity.binding.buttonEmf.performClick();
        assertTrue(storeLink(activity).endsWith("id=com.example.emfsoundmeter"));
        activity.binding.laterButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backRunsItsCallbackAndLeavesWithTheExitTransition() {
        ActivityController<PromotionActivity> controller = Robolectric.buildActivity(PromotionActivity.class).setup();
        // True means a registered callback handled the back press, and it finishes the activity.
        assertTrue(controller.get().getBackDispatcher().onBackPressed());
        assertTrue(controller.get().isFinishing());

        // The close transition is checked after pause, once the activity has finished.
        controller.pause();
        assertEquals(android.R.anim.slide_out_right, shadowOf(controller.get())
                .getOverriddenActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE).exitAnim);
    }

    @Test
    public void layoutWithoutOneViewFailsNamingIt() {
        ActivityController<PromotionActivity> controller = Robolectric.buildActivity(PromotionActivity.class);
        // the later button is inflated without its id, as an older layout would have it
        controller.get().getLayoutInflater().setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                if (!name.equals("Button")) return null;
                Button button = new Button(context, attrs);
                // Only the later button loses its ID. The other buttons inflate unchanged.
                if (button.getId() == R.id.later_button) button.setId(View.NO_ID);
                return button;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // The overload without a parent delegates, so both inflation paths strip the ID.
                return onCreateView(null, name, context, attrs);
            }
        });
        try {
            controller.create();
            fail();
        } catch (NullPointerException e) {
            // Binding fails with the full resource name of the missing view.
            assertEquals("Missing required view with ID: keum.daniel25.nfcreader1:id/later_button", e.getMessage());
        }
    }
}
