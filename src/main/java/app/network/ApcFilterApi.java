/*
 * Retrofit declarations for filter-related list lookups, all parsed into BaseContentVO; three are
 * scoped by a manufacturerId query parameter.
 */
package app.network;

import com.solsaro.autopartswharf.vo.BaseContentVO;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApcFilterApi {
    /**
     * Takes no body, so Retrofit sends the POST with an empty body; a null manufacturerId drops
     * the query parameter entirely.
     */
    @POST("/api/v1/getapcseriesorderlistbycompress")
    retrofit2.Call<BaseContentVO> getSeriesOrderList(@Query("manufacturerId") String manufacturerId);

    @POST("/api/v1/getapccustomefilterlistbycompress")
    retrofit2.Call<BaseContentVO> getCustomFilterList(@Query("manufacturerId") String manufacturerId,
                                          @Body RequestBody body);

    @POST("/api/v1/getapccondvinlistbycompress")
    retrofit2.Call<BaseContentVO> getCondVinList(@Query("manufacturerId") String manufacturerId,
                                     @Body RequestBody body);

    /**
     * Unlike the other three calls, this one carries no manufacturerId query parameter.
     */
    @POST("/api/v1/GetAllManuModelList")
    retrofit2.Call<BaseContentVO> getAllManuModelList(@Body RequestBody body);
}
