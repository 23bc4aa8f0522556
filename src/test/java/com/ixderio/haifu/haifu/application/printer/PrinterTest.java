package com.ixderio.haifu.haifu.application.printer;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.cydalin.CydaLin;
import com.ixderio.haifu.haifu.AppTest;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import woyou.aidlservice.jiuiv5.PrinterService;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

/**
 * The payment slip printed from an order's detail screen (its print button) on the built-in
 * printers M2 and Sunmi, the device type coming from android.os.Build (PAX: OrderDetailTest).
 */
public class PrinterTest extends AppTest {

    private static final String ORDER = "10072024060100007919";

    /** A fresh process: no printer singletons from an earlier test, and nothing printed yet. */
    @Before
    public void freshPrinters() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the print settings' preferences object outlives a test (a static of AccountUtils)
        AccountUtils.getInstance(app()).getMySharedPreferences().edit().clear().commit();
        setStaticField(SunmiPrinter.class, "instance", null);
        setStaticField(M2Printer.class, "instance", null);
        CydaLin.PRINTED.clear();
        PrinterService.PRINTED.clear();
    }

    private OrderDetailActivity order() {
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent().putExtra("orderNumber", ORDER).putExtra("isTodayOrHistory", true));
        waitFor("the order", () -> ORDER.equals(((TextView) detail.findViewById(R.id.order_number)).getText().toString()));
        return detail;
    }

    /** The slip's title and reprint heading as text, and the order number's barcode. */
    private void assertSlip(List<Object> printed, Class<?> barcode) {
        waitFor("the slip printed", () -> new ArrayList<>(printed).stream().anyMatch(barcode::isInstance));
        String texts = new ArrayList<>(printed).toString();
        assertTrue(texts, texts.contains("海福便利连锁"));
        assertTrue(texts, texts.contains("付款凭证(补打)"));
    }

    @Test
    public void theSlipIsPrintedOnTheM2AndSunmiPrintersAndABluetoothPrinterMustBeChosenFirst() {
        loginMerchant();
        click(order(), R.id.btn_funcotion);
        waitForToast("请到打印机界面设置打印机");

        ShadowBuild.setModel("M2");
        click(order(), R.id.btn_funcotion);
        assertSlip(CydaLin.PRINTED, byte[].class);

        // the Sunmi print service is bound at the first print, which it misses; the next prints
        ShadowBuild.setModel("V2");
        ShadowBuild.setManufacturer("SUNMI");
        Intent service = new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5");
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName("woyou.aidlservice.jiuiv5", PrinterService.class.getName()),
                Robolectric.setupService(PrinterService.class).onBind(service));
        OrderDetailActivity sunmi = order();
        click(sunmi, R.id.btn_funcotion);
        waitFor("the print button back", () -> sunmi.findViewById(R.id.btn_funcotion).isClickable());
        click(sunmi, R.id.btn_funcotion);
        assertSlip(PrinterService.PRINTED, Bitmap.class);
    }

    /** A tap before the order's detail has arrived prints nothing and leaves the button usable. */
    @Test
    public void aTapBeforeTheDetailHasArrivedPrintsNothing() {
        loginMerchant();
        server.stop();
        ShadowBuild.setModel("M2");
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent().putExtra("orderNumber", ORDER).putExtra("isTodayOrHistory", true));
        click(detail, R.id.btn_funcotion);
        assertTrue(CydaLin.PRINTED.isEmpty());
        assertTrue(detail.findViewById(R.id.btn_funcotion).isClickable());
    }
}
