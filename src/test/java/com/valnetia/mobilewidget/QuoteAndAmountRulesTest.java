/*
 * Builds quote and transaction JSON by string concatenation, decodes it with the Json instance
 * MobileApi exposes and the entity serializers, and checks what mapQuote and mapTransaction make
 * of it. map() fixes the target currency to BTC and its payout methods to null. Each test varies
 * the source currency, the requested amount and currency, the amount type, the payment methods and
 * both error lists. cardMethod supplies one method with amounts, fees and an expiry string. The
 * last two tests cover the cents sent for an order amount and AmountFormatter's rounding.
 */
package com.valnetia.mobilewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.model.ModelMapperKt;
import com.valnetia.mobilewidget.model.request.QuoteDirection;
import com.valnetia.mobilewidget.model.response.Quote;
import com.valnetia.mobilewidget.model.response.QuotePaymentMethod;
import com.valnetia.mobilewidget.model.response.Transaction;
import com.valnetia.mobilewidget.model.response.entity.QuoteEntity;
import com.valnetia.mobilewidget.model.response.entity.TransactionEntity;
import com.valnetia.mobilewidget.ui.payments.card_method.AmountToCentsMapper;
import com.valnetia.mobilewidget.ui.quote.AmountFormatter;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/**
 * The widget's quote rules (ModelMapper.mapQuote): how a quote's amounts, its min/max errors, its
 * direction and its expiry are read from the server's answer.
 */
public class QuoteAndAmountRulesTest {

    /**
     * Builds the amount object the entity reads: amount("100", "USD") gives
     * {"amount":"100","currencyCode":"USD"}, with the value kept as a JSON string, not a number.
     */
    private static String amount(String value, String currency) {
        return "{\"amount\":\"" + value + "\",\"currencyCode\":\"" + currency + "\"}";
    }

    /**
     * methods, paymentErrors and payoutErrors are raw JSON and go in without quotes, while the
     * other arguments are wrapped as strings.
     */
    private static Quote map(String from, String requested, String requestedCurrency, String type,
            String methods, String paymentErrors, String payoutErrors) {
        String json = "{\"id\":\"q1\",\"currencyCodeFrom\":\"" + from + "\",\"currencyCodeTo\":\"BTC\","
                + "\"requestedAmount\":" + amount(requested, requestedCurrency) + ","
                + "\"paymentMethods\":" + methods + ",\"payoutMethods\":null,"
                + "\"paymentMethodErrors\":" + paymentErrors + ",\"payoutMethodErrors\":" + payoutErrors + ","
                + "\"requestedAmountType\":\"" + type + "\"}";
        // decodeFromString throws on JSON the serializer does not accept, which fails the test
        // before mapQuote runs.
        return ModelMapperKt.mapQuote(MobileApi.INSTANCE.getJson().decodeFromString(QuoteEntity.Companion.serializer(), json));
    }

    private static String cardMethod(String expiration) {
        // Network and service fee are both 1.50 USD and the total is 3.00, their sum; the tests
        // read only the total.
        String fee = amount("1.50", "USD");
        // The method's amounts are fixed at 100 USD for 0.00152675 BTC; only the expiration string
        // varies between callers.
        return "[{\"id\":\"card\",\"amountFrom\":" + amount("100", "USD") + ",\"amountTo\":" + amount("0.00152675", "BTC")
                + ",\"fees\":{\"networkFee\":" + fee + ",\"serviceFee\":" + amount("1.50", "USD")
                + ",\"totalFee\":" + amount("3.00", "USD") + "},\"expiration\":\"" + expiration + "\"}]";
    }

    @Test
    public void validAmountGivesTheMethodWithItsAmountsAndNoErrors() {
        Quote quote = map("USD", "100", "USD", "from", cardMethod("2026-12-15T21:30:00Z"), "[]", "[]");

        assertEquals(1, quote.getPaymentMethods().size());
        QuotePaymentMethod card = quote.getPaymentMethods().get(0);
        assertEquals("100", card.getAmountFrom().getAmount());
        assertEquals("0.00152675", card.getAmountTo().getAmount());
        assertEquals("3.00", card.getFees().getTotalFee().getAmount());
        assertEquals(QuoteDirection.FROM, quote.getRequestedAmountType());
        // Empty error lists on both sides become null, not an empty list.
        assertNull(quote.getPaymentMethodErrors());
        // The ISO form with Z is read as UTC wall-clock time.
        assertEquals(21, card.getExpiration().getHour());
        assertEquals(30, card.getExpiration().getMinute());
    }

    @Test
    public void belowMinimumKeepsTheServersErrorForTheMethod() {
        Quote quote = map("USD", "5", "USD", "from", "[]",
                "[{\"paymentMethod\":\"card\",\"error\":{\"message\":\"Minimum amount is 20 USD\",\"code\":\"amount_too_low\"}}]",
                "[]");

        // With no methods and one error, the mapped quote has an empty, non-null method list and
        // keeps the server's error.
        assertTrue(quote.getPaymentMethods().isEmpty());
        assertEquals(1, quote.getPaymentMethodErrors().size());
        assertEquals("card", quote.getPaymentMethodErrors().get(0).getPaymentMethod());
        assertEquals("amount_too_low", quote.getPaymentMethodErrors().get(0).getError().getCode());
    }

    @Test
    public void aboveMaximumOnThePayoutSideIsReadWhenThePaymentSideHasNoErrors() {
        Quote quote = map("USD", "20000", "USD", "from", "[]", "[]",
                "[{\"payoutMethod\":\"bank\",\"error\":{\"message\":\"Maximum amount is 10000 USD\",\"code\":\"amount_too_high\"}}]");

        // The payout error shows up under getPaymentMethodErrors, with its payoutMethod name
        // returned by getPaymentMethod, because the payment side's list is empty.
        assertEquals("bank", quote.getPaymentMethodErrors().get(0).getPaymentMethod());
        assertEquals("amount_too_high", quote.getPaymentMethodErrors().get(0).getError().getCode());
    }

    @Test
    public void sellQuoteWithNoPaymentMethodsShowsItsPayoutMethods() {
        String json = "{\"id\":\"q2\",\"currencyCodeFrom\":\"BTC\",\"currencyCodeTo\":\"USD\","
                + "\"requestedAmount\":" + amount("0.001", "BTC") + ",\"paymentMethods\":[],"
                + "\"payoutMethods\":" + cardMethod("2026-12-15T21:30:00Z") + ",\"paymentMethodErrors\":[],"
                + "\"payoutMethodErrors\":[],\"requestedAmountType\":\"from\"}";
        // Source currency BTC with an empty paymentMethods list: the mapper uses payoutMethods
        // instead, so the card entry shows up as a payment method.
        Quote quote = ModelMapperKt.mapQuote(MobileApi.INSTANCE.getJson().decodeFromString(QuoteEntity.Companion.serializer(), json));

        assertEquals(1, quote.getPaymentMethods().size());
        // The id "card" of the payout entry is what getPaymentMethod returns.
        assertEquals("card", quote.getPaymentMethods().get(0).getPaymentMethod());
    }

    @Test
    public void expiryWithAnOffsetIsTheSameInstantInUtc() {
        Quote quote = map("USD", "100", "USD", "from", cardMethod("2026-12-15T21:30:00+02:00"), "[]", "[]");

        // 21:30 at +02:00 is 19:30 in UTC, so the mapper moves the instant to UTC instead of
        // keeping the stated offset.
        assertEquals(19, quote.getPaymentMethods().get(0).getExpiration().getHour());
        // The zone is UTC itself, not a +02:00 offset zone.
        assertEquals("UTC", quote.getPaymentMethods().get(0).getExpiration().getZone().getId());
    }

    @Test
    public void directionIsAPrefixTestAndAnUnknownAmountTypeIsTheEquivalent() {
        // currencyCodeFrom "USDT" starts with the requested "USD": FROM, though the codes differ.
        Quote prefix = map("USDT", "100", "USD", "equivalent", "[]", "[]", "[]");
        assertEquals(QuoteDirection.FROM, prefix.getDirection());
        // The amount type "equivalent" gives FROM_EQUIVALENT, a value kept apart from the
        // direction, which is FROM.
        assertEquals(QuoteDirection.FROM_EQUIVALENT, prefix.getRequestedAmountType());

        // An amount asked in the received currency: direction TO, type "to".
        Quote received = map("USD", "0.001", "BTC", "to", "[]", "[]", "[]");
        // currencyCodeFrom USD does not start with the requested BTC, so the direction is TO.
        assertEquals(QuoteDirection.TO, received.getDirection());
        assertEquals(QuoteDirection.TO, received.getRequestedAmountType());
    }

    @Test
    public void expiryWithoutAColonInTheOffsetIsReadByTheFallbackPattern() {
        Quote quote = map("USD", "100", "USD", "from", cardMethod("2026-12-15T08:05:09+0000"), "[]", "[]");

        // The ISO offset form needs a colon, as in +00:00, so +0000 goes to the fallback pattern;
        // at zero offset, 08:05:09 stays 08:05:09 in UTC.
        assertEquals(8, quote.getPaymentMethods().get(0).getExpiration().getHour());
        assertEquals(9, quote.getPaymentMethods().get(0).getExpiration().getSecond());
        assertEquals("UTC", quote.getPaymentMethods().get(0).getExpiration().getZone().getId());
    }

    @Test
    public void orderAmountIsChargedToGooglePayInFullCents() throws Exception {
        // The payment and payout sides share one object with an amount of 4.99 USD; this amount
        // object uses "currency", where the quote's uses "currencyCode".
        String side = "{\"type\":\"card\",\"service\":{\"name\":\"Card\",\"slug\":\"card\"},"
                + "\"amount\":{\"amount\":\"4.99\",\"currency\":\"USD\"}}";
        // One status object serves as both the base and the extra verification.
        String status = "{\"status\":\"created\",\"id\":1,\"statusId\":1}";
        String json = "{\"invoice\":\"INV-1\",\"status\":\"created\",\"payment\":" + side + ",\"payout\":" + side
                + ",\"updated_at\":\"2026-12-15T21:30:00+0000\",\"created_at\":\"2026-12-15T21:30:00+0000\""
                + ",\"fees\":{\"currency\":\"USD\",\"network_fee\":\"1\",\"service_fee\":\"0\",\"total_fee\":\"1\"}"
                + ",\"flags\":{\"instant_payment\":false,\"manual_payment\":false,\"oct\":false,\"cancellable\":true,"
                + "\"card_entry\":true,\"new_flow\":true},\"verification\":{\"base\":" + status + ",\"extra\":" + status + "}}";
        Transaction order = ModelMapperKt.mapTransaction(
                MobileApi.INSTANCE.getJson().decodeFromString(TransactionEntity.Companion.serializer(), json));

        // 4.99 USD is 499 cents (a float reads it as 4.98999...).
        long[] cents = {0};
        // runBlocking runs the suspending emit on this thread until it finishes, so cents holds
        // the value before the assertion. The collector lambda stores the long it receives and
        // returns Unit; the one-element array lets the lambda write to a local that Java requires
        // to be effectively final.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new AmountToCentsMapper(
                (value, c2) -> { cents[0] = value; return Unit.INSTANCE; }).emit(order, c));
        assertEquals(499, cents[0]);
    }

    @Test
    public void anAmountJustAboveHalfACentRoundsUp() {
        // 1.23501 lies past the half cent, so it rounds up to 1.24, where cutting to two places
        // would give 1.23.
        assertEquals("1.24", AmountFormatter.INSTANCE.formatAmount("1.23501"));
    }
}
