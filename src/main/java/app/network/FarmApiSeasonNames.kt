package app.network

import com.caltetro.farmer.model.FarmSeason
import io.reactivex.rxjava3.core.Single

// The season screen's other names for its endpoints.

/** A farm's seasons as a list (none when the answer has none). */
fun FarmApi.getFarmSeasons(authToken: String, farmId: String, lang: String): Single<List<FarmSeason>> =
    getAllSeasonsOfFarm(authToken, farmId, lang).map { it.body()?.data.orEmpty() }

/** The crop list, a missing district or horticultural type sent empty. */
fun FarmApi.getCropList(
    authToken: String, lang: String, districtId: String?, seasonId: String, cropType: String, fruitType: String?
) = getCropList(authToken, lang, districtId ?: "", seasonId, cropType, fruitType ?: "")
