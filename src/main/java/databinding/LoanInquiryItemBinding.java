package databinding;

import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of two row layouts, picked by the last constructor argument: 0
 * R.layout.layout_loan_inquiry_item (views: loan amount, its title, loan type, request date,
 * status), 1 R.layout.layout_payment_history_item (views: farm name, paid amount, its title, paid
 * on, payment status). The fields of the other layout stay null.
 */
public final class LoanInquiryItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AppCompatTextView loanAmountText;
    public final AppCompatTextView loanTypeText;
    public final AppCompatTextView requestDateText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView txtPaymentHistoryItemFarmName;
    public final AppCompatTextView txtPaymentHistoryItemPaidAmount;
    public final AppCompatTextView txtPaymentHistoryItemPaidOn;
    public final AppCompatTextView txtPaymentHistoryItemPaymentStatus;

    public LoanInquiryItemBinding(FrameLayout rootView, AppCompatTextView a, AppCompatTextView b,
            AppCompatTextView c, AppCompatTextView d, AppCompatTextView e, int kind) {
        this.rootView = rootView;
        // Any kind other than 0 is taken as the payment row.
        boolean loan = kind == 0;
        // Loan rows keep a, c, d and e, and payment rows keep a, b, d and e. So a, d and e fill
        // the same slots in both, and every field of the other row stays null.
        loanAmountText = loan ? a : null;
        loanTypeText = loan ? c : null;
        requestDateText = loan ? d : null;
        statusText = loan ? e : null;
        txtPaymentHistoryItemFarmName = loan ? null : a;
        txtPaymentHistoryItemPaidAmount = loan ? null : b;
        txtPaymentHistoryItemPaidOn = loan ? null : d;
        txtPaymentHistoryItemPaymentStatus = loan ? null : e;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
