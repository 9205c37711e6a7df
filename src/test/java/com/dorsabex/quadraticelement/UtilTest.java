/*
 * Checks Util's bridge methods, mostly through bridge lines so that results come back as printed
 * text: exiting, app and device facts, permission checks, installed-app checks, picture saving,
 * logging, and channel hooks that need only not throw.
 */
package com.dorsabex.quadraticelement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.dorsabex.util.XLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

public class UtilTest extends BridgeTestBase {

    @Test
    public void exitGameFinishesTheActivityAndEndsTheProcess() throws Exception {
        // This security manager allows everything but turns System.exit into an exception, so the
        // test process survives and the exit code can be checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            bridge("Util.exitGame");
            fail("the process did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitLoginTellsTheScript() throws Exception {
        assertEquals(Arrays.asList("Platform.exitLogin()"), bridge("Util.exitLogin"));
    }

    @Test
    public void appAndDeviceFacts() throws Exception {
        // Each line prints one value in call order; ints such as the version code print as digits.
        assertEquals(Arrays.asList("com.dorsabex.syqy", "Quadratic Element", "171", "1.7.1", "", "en_US"),
                bridge("Util.getPKGName", "Util.getGameName", "Util.getVersionCode", "Util.getVersionName",
                        "Util.getChannel", "Util.getCountryLanguage"));
    }

    @Test
    public void permissionGrantedDeniedOrUnknown() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The name is given without the android.permission. prefix; the answer is 1 when granted
        // and 0 when denied or never granted, as CAMERA shows.
        assertEquals(1, Util.checkIsGrandPermission("WRITE_EXTERNAL_STORAGE"));
        assertEquals(0, Util.checkIsGrandPermission("CAMERA"));
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the grant is revoked the answer drops to 0, so it follows the current grant state.
        assertEquals(0, Util.checkIsGrandPermission("WRITE_EXTERNAL_STORAGE"));
    }

    @Test
    public void qqAndWeChatPresenceAndIds() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Only WeChat's package is registered with the shadow package manager, so QQ gives 0 and
        // WeChat 1; the ids are fixed texts.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        assertEquals(Arrays.asList("0", "1", "YOUR_WX_APP_ID", "YOUR_QQ_APP_ID", "YOUR_QQ_APP_SECRET"),
                bridge("Util.getQQCanShow", "Util.getWXCanShow", "Util.getWxAppId", "Util.getQqAppId", "Util.getQqSecret"));
    }

    @Test
    public void savePictureRewritesAsPngAndAddsItToTheGallery() throws Exception {
        File picture = new File(activity.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 4x4 JPEG in the cache folder, so the test can see it rewritten in place.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        bridge("Util.savePicture {\"filePath\":\"" + picture + "\",\"fileName\":\"victory\"}");
        byte[] head = Arrays.copyOf(Files.readAllBytes(picture.toPath()), 4);
        // A PNG file starts with byte 0x89 followed by the letters PNG, so these four bytes show
        // the file was re-encoded under the same name.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The gallery insert uses fileName as its display name.
        assertEquals("victory", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));

        Util.savePicture("{\"filePath\":\"" + new File(activity.getCacheDir(), "missing.png") + "\",\"fileName\":\"x\"}");
        // A missing file adds no second gallery entry.
        assertEquals(1, resolver.getInsertStatements().size());

        File notes = new File(activity.getCacheDir(), "notes.png");
        Files.write(notes.toPath(), "not an image".getBytes());
        Util.savePicture("{\"filePath\":\"" + notes + "\",\"fileName\":\"x\"}");
        // A file that doesn't decode as an image is left untouched.
        assertEquals("not an image", new String(Files.readAllBytes(notes.toPath())));
    }

    @Test
    public void printLogWritesALogLine() throws Exception {
        // The whole rest of the line, spaces included, is one String argument, and the log line
        // gains a fixed prefix.
        bridge("Util.print_log hello from script");
        assertTrue(logs(XLog.TAG).contains("[Javascript-Test-Print]=> hello from script"));
    }

    @Test
    public void channelHooksRunWithoutError() throws Exception {
        Util.checkPlatformUpdate();
        Util.deeplinkJump("game://home");
        Util.enterGame("{}");
        assertFalse(Util.getIsPrivilegeStart());
        Util.sdkUpdatePlayerInfo("{}");
        Util.sdkAccountSwitch(1, 2, 3);
        Util.sdkShare("title", 0, 1);
        Util.getRegInfo();
        AtomicReference<Throwable> error = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // onUserAgreeAgreement runs on the GL thread like a bridge call. Any throwable is caught
        // there and passed back through the AtomicReference, and the latch counts down either way,
        // so the test never waits forever.
        activity.runOnGLThread(() -> {
            try {
                Util.onUserAgreeAgreement();
            } catch (Throwable e) {
                error.set(e);
            }
            done.countDown();
        });
        done.await();
        assertEquals(null, error.get());
    }
}
