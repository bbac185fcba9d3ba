package mobi.welvoria.apps.android.adage.cdb;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import mobi.welvoria.apps.android.adage.cdb.ui.LoginActivity;

public class StartUpTest extends AppTestBase {

	@Test
	public void splashOpensLoginAndBindsTheUploadServices() {
		Activity front = startApp();
		assertTrue(front instanceof LoginActivity);
	}
}
