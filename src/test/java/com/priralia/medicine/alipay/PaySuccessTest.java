/*
 * Buys a VIP package through Alipay with PayTask's result set by the test, and checks both a
 * reported success and a failed order request.
 */
package com.priralia.medicine.alipay;

import com.alipay.sdk.app.PayTask;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.home.VipOpenActivity;
import com.priralia.medicine.moudle.home.HomeTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A payment the test itself marks paid reaches the success screen with the package bought. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessTest extends HomeTest {

    @After
    public void unpaid() {
        // Clears the forced result so that later tests see none.
        PayTask.setResultStatusForTest(null);
    }

    @Test
    public void paidAlipayOpensSuccessScreen() {
        VipOpenActivity detail = detail("年度VIP", "365天");
        PayTask.setResultStatusForTest("9000");
        click(detail, R.id.open_vip);
        tapDialog("支付宝支付");
        PaySuccessActivity done = waitForNext(detail, PaySuccessActivity.class);
        assertTrue(screen(done).contains("年度VIP"));
        assertTrue(screen(done).contains("198.00"));
    }

    @Test
    public void noOrderFromTheServerMeansNoPayment() {
        VipOpenActivity detail = detail("月度VIP", "30天");
        PayTask.setResultStatusForTest("9000");
        // An expired session makes the order request fail, which the app shows as the 网络异常 toast.
        server.expireSessions(PHONE);
        click(detail, R.id.open_vip);
        tapDialog("支付宝支付");
        waitForToast("网络异常");
        // Gives late replies time to arrive, so a success screen started after the toast would
        // still be caught.
        settle();
        assertNull(started(detail, PaySuccessActivity.class));
    }
}
