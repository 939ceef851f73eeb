package app.network

// The loan and insurance inquiry calls under the names their callers use.

fun FarmApi.addLoanEnquiry(authToken: String, loanType: String, loanAmount: String) =
    applyForLoan(authToken, loanType, loanAmount)

fun FarmApi.addInsuranceEnquiry(authToken: String, insuranceType: String, sumAssured: String, remarks: String) =
    applyForInsurance(authToken, insuranceType, sumAssured, remarks)
