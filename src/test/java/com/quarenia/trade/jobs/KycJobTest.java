package com.quarenia.trade.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.loper7.date_time_picker.DateTimePicker;
import com.quarenia.trade.modules.account.kyc.activity.KycIdentityVerifyActivity;
import com.quarenia.trade.modules.account.kyc.activity.KycIntroductionActivity;
import com.quarenia.trade.modules.account.kyc.activity.KycStepsActivity;
import com.quarenia.trade.modules.account.kyc.fragment.KycFaceDetectDialogFragment;
import com.quarenia.trade.modules.account.kyc.fragment.KycIdCaptureFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user who has not verified their identity opens it from the profile page, which shows
 * the stand-in's KYC state, agrees to the terms and submits the basic information; the stand-in
 * takes it and the steps go on to the document photos, which are picked from the gallery and
 * uploaded to the stand-in; then the steps go on to the face check, whose start button opens the
 * face capture screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class KycJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void basicInformationIsSubmittedFromTheProfile() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        center.findViewById(R.id.cl_login_info).performClick();
        Activity login = AppLaunch.openNextStarted();
        editTextIn(login.findViewById(R.id.account_edit_layout)).setText("newcomer@example.com");
        editTextIn(login.findViewById(R.id.password_edit_layout)).setText("Newcomer1!");
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        assertTrue(login.isFinishing());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the unlock-setup reminder, skipped
        }
        // Back to home and into the account centre again, which loads the user's KYC state.
        center.finish();
        AppLaunch.settle();
        launch.main.findViewById(R.id.iv_account).performClick();
        center = AppLaunch.openNextStarted();

        // The profile page shows the stand-in's state: not verified.
        center.findViewById(R.id.ll_user_info).performClick();
        Activity profile = AppLaunch.openNextStarted();
        TextView status = profile.findViewById(R.id.tv_kyc_status);
        for (int i = 0; i < 30 && !profile.getString(R.string.kyc_status_no).contentEquals(status.getText()); i++) {
            AppLaunch.settle();
        }
        assertEquals(profile.getString(R.string.kyc_status_no), status.getText().toString());
        profile.findViewById(R.id.cl_kyc_status).performClick();
        Activity identity = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(identity), identity instanceof KycIdentityVerifyActivity);
        click(identity, n -> identity.getString(R.string.go_to_authentication).equals(textOf(n)));
        Activity intro = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(intro), intro instanceof KycIntroductionActivity);

        // The promise's tick box, then the button.
        String promise = intro.getString(R.string.kyc_promise_myself);
        SemanticsNode box = null;
        for (SemanticsNode n : nodes(intro)) {
            if (promise.equals(textOf(n))) {
                break;
            }
            if (SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) {
                box = n;
            }
        }
        int boxId = box.getId();
        click(intro, n -> n.getId() == boxId);
        click(intro, n -> intro.getString(R.string.kyc_already).equals(textOf(n)));
        Activity steps = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(steps), steps instanceof KycStepsActivity);

        // Basic information: name, document number, gender and a birth date 30 years back.
        ((EditText) steps.findViewById(R.id.etName)).setText("Nia Newcomer");
        ((EditText) steps.findViewById(R.id.etIdentificationNumber)).setText("X1234567");
        steps.findViewById(R.id.rb_male).performClick();
        steps.findViewById(R.id.ll_birth).performClick();
        AppLaunch.settle();
        View picker = dialogView((FragmentActivity) steps);
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        ((DateTimePicker) picker.findViewById(R.id.dtp_time_picker)).setDefaultMillisecond(birth.getTimeInMillis());
        picker.findViewById(R.id.tv_confirm).performClick();
        AppLaunch.settle();
        assertEquals(String.valueOf(birth.get(Calendar.YEAR)), ((TextView) steps.findViewById(R.id.tv_birth_year)).getText().toString());
        click(steps, n -> steps.getString(R.string.next_step).equals(textOf(n)));

        // The stand-in took it: the steps go on to the document photos.
        assertTrue(texts(steps).toString() + unknown(), texts(steps).contains(steps.getString(R.string.kyc_step_2_label)));
        boolean capture = false;
        for (Fragment f : ((FragmentActivity) steps).getSupportFragmentManager().getFragments()) {
            capture |= f instanceof KycIdCaptureFragment;
        }
        assertTrue(capture);

        // The document photos, front and back, each picked from the gallery (which hands back a
        // readable content URI) and uploaded; then the steps go on to the face check. The file's
        // stream is handed out as the system would: Robolectric closes provider file descriptors
        // through reflection the JVM refuses.
        byte[] png = Base64.getDecoder().decode(PNG);
        for (int side : new int[]{R.id.ivIdFront, R.id.ivIdBack}) {
            File photo = new File(steps.getCacheDir(), side == R.id.ivIdFront ? "id-front.png" : "id-back.png");
            Files.write(photo.toPath(), png);
            Uri uri = FileProvider.getUriForFile(steps, "com.quarenia.trade.play.provider", photo);
            shadowOf(steps.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
            steps.findViewById(side).performClick();
            ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.ll_content_container);
            for (int i = 0; i < sheet.getChildCount(); i++) {
                View row = sheet.getChildAt(i);
                if (row instanceof TextView && steps.getString(R.string.upload_photo).contentEquals(((TextView) row).getText())) {
                    row.performClick();
                }
            }
            ShadowActivity.IntentForResult pick = shadowOf(steps).getNextStartedActivityForResult();
            shadowOf(steps).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(uri));
            AppLaunch.settle();
            AppLaunch.noProgressShowing(side == R.id.ivIdFront ? "front upload" : "back upload");
        }
        click(steps, n -> steps.getString(R.string.next_step).equals(textOf(n)));
        assertTrue(texts(steps).toString() + unknown(), texts(steps).contains(steps.getString(R.string.kyc_step_3_label)));

        // The face check: with the camera allowed, the start button opens the face capture screen,
        // ready to take the picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(steps, n -> steps.getString(R.string.kyc_start).equals(textOf(n)));
        View face = null;
        for (Fragment f : ((FragmentActivity) steps).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                face = child instanceof KycFaceDetectDialogFragment ? child.getView() : face;
            }
        }
        assertTrue(face != null && face.findViewById(R.id.ivShutter).isShown());
    }

    /** A 1x1 PNG. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    private static View dialogView(FragmentActivity activity) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (f instanceof DialogFragment && f.getView() != null) {
                return f.getView();
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no dialog open");
    }
}
