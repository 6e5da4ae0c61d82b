// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A student's fee invoices ("slips") and the payments received against each. */
public class Fees implements Area {
    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("invoice_slips_list", r -> slips(data, r));
        endpoints.put("get_detail_by_invoice_id", r -> payments(data, r));
    }

    /** Each invoice with the sum of its payments as amount_received and the latest payment's day as last_payment_date. */
    private static Object slips(Data data, Request r) {
        if (Students.student(data, r.get("studentID")) == null) return Data.failure("no such student");
        List<JsonObject> slips = new ArrayList<>();
        for (JsonObject invoice : data.filter("invoices", "studentID", r.get("studentID"))) {
            JsonObject slip = Data.pick(invoice, "invoicefeeID", "feetype", "fromDate", "toDate", "amount");
            int received = 0;
            String last = "";
            for (JsonObject payment : data.filter("fee_payments", "invoiceID", invoice.get("invoicefeeID").getAsString())) {
                received += payment.get("amount_received").getAsInt();
                if (payment.get("received").getAsString().compareTo(last) > 0) last = payment.get("received").getAsString();
            }
            slip.addProperty("amount_received", String.valueOf(received));
            slip.addProperty("last_payment_date", last);
            slips.add(slip);
        }
        JsonObject answer = new JsonObject();
        answer.add("slips_list", Data.array(slips));
        return Data.ok(answer);
    }

    /** The payments of one invoice (an unpaid invoice has none). */
    private static Object payments(Data data, Request r) {
        if (data.find("invoices", "invoicefeeID", r.get("inv_id")) == null) return Data.failure("no such invoice");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject payment : data.filter("fee_payments", "invoiceID", r.get("inv_id"))) {
            lines.add(Data.pick(payment, "feetransactionID", "invoiceID", "amount_received", "received", "payment_mode", "name",
                    "bank_nameID", "chequeno", "cheque_date", "reason", "remarks", "status"));
        }
        JsonObject answer = new JsonObject();
        answer.add("inv_details", Data.array(lines));
        return Data.ok(answer);
    }
}
