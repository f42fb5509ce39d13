/*
 * Checks the VIP purchase flow from a package's detail screen. A test picks a payment method in
 * the dialog and then waits for the failure message that route gives in the test environment. The
 * detail, tapDialog and waiting helpers come from HomeTest.
 */
package com.priralia.medicine.moudle.home;

import com.priralia.medicine.R;
import com.priralia.medicine.alipay.PaySuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** VIP packages: list, detail, and paying with the stand-ins, which answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipTest extends HomeTest {

    @Test
    public void alipayUnpaidShowsFailureAndNoSuccessScreen() {
        // The detail screen is picked by the package's name and duration as they appear in the
        // list.
        VipOpenActivity detail = detail("季度VIP", "90天");
        assertTrue(screen(detail).contains("含名师一对一答疑三次"));
        click(detail, R.id.open_vip);
        tapDialog("支付宝支付");
        waitForToast("取消支付");
        // Cancelling must leave the success screen unstarted.
        assertNull(started(detail, PaySuccessActivity.class));
    }

    @Test
    public void wechatPayAsksServerThenNeedsWechat() {
        VipOpenActivity detail = detail("月度VIP", "30天");
        click(detail, R.id.open_vip);
        tapDialog("微信支付");
        waitForToast("您还没安装微信,请先安装微信");
    }
}
