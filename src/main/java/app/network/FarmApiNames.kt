package app.network

// The names the farm and location screens call some FarmApi endpoints by.

fun FarmApi.getDistricts(stateId: String, token: String) = getAllDistricts(stateId, token)

fun FarmApi.getTalukas(districtId: String, token: String) = getAllTalukas(districtId, token)

fun FarmApi.addSharedFarm(authToken: String, farmId: String, passcode: String) = addSharedFarms(authToken, farmId, passcode)

fun FarmApi.createOrder(authToken: String, amount: String, receipt: String) = makePaymentOrder(authToken, amount, receipt)
