/*
 * Checks the home screen of the guard account: the patrol tab opens ReadIdActivity, and the mine
 * tab shows the signed-in phone. A second test covers updates: a downloaded package signed like
 * the installed app leads, through the unknown-sources prompt and a settings round trip, to an
 * install intent. HomeActivityTest.open signs in and builds the screen, and the backend is reset
 * before each test.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.utils.PackageManagerUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecurityHomeActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() {
        Backend.reset();
    }

    @Test
    public void theMineTabShowsTheGuardAndThePatrolTabIsFirst() throws Exception {
        // The second seeded account, signed in with its own password.
        SecurityHomeActivity home = HomeActivityTest.open(SecurityHomeActivity.class, "13800000002", "654321");
        Backend.click(home.findViewById(R.id.ll_security_patrol));
        assertEquals(ReadIdActivity.class.getName(), HomeActivityTest.started(home).getComponent().getClassName());
        Backend.click(home.findViewById(R.id.ll_mine));
        assertEquals("13800000002", HomeActivityTest.text(home, R.id.tv_user_phone));
    }

    @Test
    public void anUpdateSignedLikeTheAppInstallsOnceUnknownSourcesAreAllowed() throws Exception {
        SecurityHomeActivity home = HomeActivityTest.open(SecurityHomeActivity.class, "13800000002", "654321");
        // The update file is signed like the app.
        PackageManager pm = home.getPackageManager();
        // The installed package and the downloaded archive get the same signature array, which is
        // what makes the update count as signed like the app.
        Signature[] signer = {new Signature("0102")};
        shadowOf(pm).getInternalMutablePackageInfo(home.getPackageName()).signatures = signer;
        PackageInfo update = new PackageInfo();
        update.packageName = home.getPackageName();
        update.signatures = signer;
        // The archive info is registered at the path the download writes to, BIM.apk under
        // BASE_PATH.
        shadowOf(pm).setPackageArchiveInfo(PackageManagerUtils.BASE_PATH + "BIM.apk", update);
        // BASE_PATH was fixed in the storage of the run's first test: the provider's root must hold it.
        ShadowEnvironment.setExternalStorageDirectory(new File(PackageManagerUtils.BASE_PATH).getParentFile().toPath());
        Backend.forgetProviderRoots();

        // The update prompt appears only after the screen's check returns; its positive button
        // starts the download.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Backend.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.idleUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("安装应用需要打开未知来源权限，请去设置中开启权限",
                ((TextView) ask.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        Backend.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // The permission prompt opens settings for a result; answering RESULT_OK lets the screen
        // go on to start the installer.
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        Intent installer = HomeActivityTest.started(home);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        // The installer is reached through a view intent typed as an Android package archive.
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }
}
