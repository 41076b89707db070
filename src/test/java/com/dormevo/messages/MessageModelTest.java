/*
 * Checks the message model's builders and value types with no Android involved: a built command
 * reaching only the handler overload for its type, header copying, device form factor and version
 * cleaning, and how a purchase picks its ecosystem receipt.
 */
package com.dormevo.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dormevo.api.Purchase;
import com.dormevo.api.ReferenceCode;
import com.dormevo.api.WalletDecreaseReason;
import com.dormevo.api.builder.PurchaseBuilder;
import com.dormevo.messages.cleaner.DeviceOsAndSdkVersionCleaner;
import com.dormevo.messages.command.DecreaseCurrencyCommand;
import com.dormevo.messages.command.SetCurrencyBalanceCommand;
import com.dormevo.messages.command.builder.DecreaseCurrencyCommandBuilder;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.kinds.DeviceKind;
import com.dormevo.messages.kinds.MarketKind;
import com.dormevo.messages.payload.AppleItunesPurchasePayload;
import com.dormevo.messages.payload.DeviceInfo;
import com.dormevo.messages.payload.GooglePurchasePayload;
import com.dormevo.messages.payload.LongAmount;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.ProgramId;
import com.dormevo.messages.payload.TraceId;
import com.dormevo.messages.payload.UserId;
import com.dormevo.messages.payload.builder.DeviceInfoBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class MessageModelTest {

    @Test
    public void builtCommandIsDispatchedToItsHandler() {
        SRMessageHeader header = new SRMessageHeaderBuilder().withProgramId(new ProgramId("game-key"))
                .withSessionId("s1").build();
        LongAmount amount = new LongAmount(5L, new ReferenceCode("gold"));
        SRCommand command = (SRCommand) new DecreaseCurrencyCommandBuilder().withPayload(amount)
                .withReason(WalletDecreaseReason.PURCHASE).withItemName("sword").withId(new MessageId("m1"))
                .withHeader(header).build();
        List<Object> seen = new ArrayList<>();
        // The handler overrides two overloads; accept must pick the one for
        // DecreaseCurrencyCommand, so the wrong-handler marker never lands in the list and it
        // holds exactly one entry.
        command.accept(new MessageHandler() {
            @Override
            public void handle(DecreaseCurrencyCommand c) {
                seen.add(c);
            }

            @Override
            public void handle(SetCurrencyBalanceCommand c) {
                seen.add("wrong handler");
            }
        });
        DecreaseCurrencyCommand received = (DecreaseCurrencyCommand) seen.get(0);
        assertEquals(1, seen.size());
        assertEquals(new MessageId("m1"), received.getId());
        // The header is expected to be the very instance given to the builder.
        assertSame(header, received.getHeader());
        assertEquals(amount, received.getPayload());
        assertEquals(WalletDecreaseReason.PURCHASE, received.getReason());
        assertEquals("sword", received.getItemName());
    }

    @Test
    public void withCopyCopiesEveryFieldAndIgnoresNull() {
        SRMessageHeader source = new SRMessageHeaderBuilder()
                .withInstallationId(new InstallationId("i")).withAssignedIdentity(new AssignedIdentity("a"))
                .withParent(new MessageId("p")).withUserId(new UserId("u")).withProgramId(new ProgramId("k"))
                .withSessionId("s").withTraceId(new TraceId("t")).withLifecycleId(new MessageLifecycleId("l"))
                .withReceivedAtUtc(new Date(1000)).build();
        // Copying after setting a session id overwrites it, so the result must equal the source in
        // every field.
        assertEquals(source, new SRMessageHeaderBuilder().withSessionId("other").withCopy(source).build());
        // A null copy source is ignored: the session id set before stays, and the user id falls
        // back to DEVICE_USER.
        SRMessageHeader kept = new SRMessageHeaderBuilder().withSessionId("mine").withCopy(null).build();
        Set<SRMessageHeader> held = new HashSet<>(List.of(kept));
        assertEquals("mine", kept.getSessionId());
        assertEquals(UserId.DEVICE_USER, kept.getUserId());
        // The built header must be found in a hash set, which needs equals and hashCode to agree.
        assertTrue(held.contains(kept));
    }

    /**
     * Fills every input the form factor is derived from, with one dpi for both axes, so each case
     * can drop or override a single piece.
     */
    private static DeviceInfoBuilder screen(int height, int width, double dpi) {
        return new DeviceInfoBuilder().setEcosystem(MarketKind.GOOGLE_PLAY).setProduct("p")
                .setScreenHeightPixels(height).setScreenWidthPixels(width).setYDpi(dpi).setXDpi(dpi);
    }

    @Test
    public void formFactorIsDerivedOnlyFromCompleteInputsAndNeverOverASetOne() {
        assertEquals(DeviceKind.PHONE, screen(1920, 1080, 440).build().getFormFactor());
        assertEquals(DeviceKind.TABLET, screen(2560, 1600, 300).build().getFormFactor());
        // Without a product one input is missing, and no form factor is derived.
        assertNull(screen(2560, 1600, 300).setProduct(null).build().getFormFactor());
        // A form factor set on the builder is kept even where the screen alone gives TABLET.
        assertEquals(DeviceKind.PHONE, screen(2560, 1600, 300).setFormFactor(DeviceKind.PHONE).build().getFormFactor());
    }

    @Test
    public void osAndSdkVersionsAreCleaned() {
        DeviceInfo android = new DeviceInfoBuilder().setEcosystem(MarketKind.GOOGLE_PLAY).setOsVersion("4.1.2")
                .setSdkVersion("16").build();
        // The assertions expect GOOGLE_PLAY OS versions to keep their first two digits, so 4.1.2
        // gives 41 and 2.2.1 gives 22, while SDK version 16 stays 16.
        assertEquals(Integer.valueOf(41), android.getCleanedOsVersion());
        assertEquals(Integer.valueOf(22), new DeviceInfoBuilder().setEcosystem(MarketKind.GOOGLE_PLAY)
                .setOsVersion("2.2.1").build().getCleanedOsVersion());
        assertEquals(Integer.valueOf(16), android.getCleanedSdkVersion());
        DeviceInfo ios = new DeviceInfoBuilder().setEcosystem(MarketKind.APPLE_ITUNES).setOsVersion("iOS 5.1.1")
                .setSdkVersion("x").build();
        // For APPLE_ITUNES the prefix is dropped and three digits kept, 5.1.1 giving 511, and a
        // non-numeric or null SDK version gives 0, with or without an ecosystem.
        assertEquals(Integer.valueOf(511), ios.getCleanedOsVersion());
        assertEquals(Integer.valueOf(0), ios.getCleanedSdkVersion());
        assertEquals(Integer.valueOf(0), DeviceOsAndSdkVersionCleaner.cleanSDKVersion(MarketKind.APPLE_ITUNES, null));
        assertEquals(Integer.valueOf(0), new DeviceInfoBuilder().setSdkVersion("beta").build().getCleanedSdkVersion());
    }

    @Test
    public void purchaseTakesTheReceiptOfItsEcosystem() {
        Purchase google = new PurchaseBuilder()
                .withOriginalEcosystemReceiptOfPurchase(new GooglePurchasePayload("{data}", "sig", null, null)).build();
        // A GooglePurchasePayload fills the purchase data and signature getters from its first two
        // arguments.
        assertEquals("{data}", google.getGooglePurchase());
        assertEquals("sig", google.getGoogleSignature());
        Purchase apple = new PurchaseBuilder().withOriginalEcosystemReceiptOfPurchase(
                new AppleItunesPurchasePayload("receipt", null, null, null, null, null)).build();
        assertEquals("receipt", apple.getAppleReceipt());
        // An APPLE_ITUNES receipt leaves the Google getters null.
        assertNull(apple.getGooglePurchase());
        // A null receipt is rejected by the with-call itself, before build is reached.
        assertThrows(RuntimeException.class, () -> new PurchaseBuilder().withOriginalEcosystemReceiptOfPurchase(null));
    }
}
