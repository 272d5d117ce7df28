/*
 * Declares two Retrofit POST calls that each take a manufacturerId URL query parameter plus a
 * caller-built request body, and parse the response into the generic BaseContentVO wrapper.
 */
package app.network;

import com.solsaro.autopartswharf.vo.BaseContentVO;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApcCompressApi {
    @POST("/api/v1/getapcmodelextendbycompress")
    retrofit2.Call<BaseContentVO> getModelExtendByCompress(@Query("manufacturerId") String manufacturerId,
                                               @Body RequestBody body);

    @POST("/api/v1/getapccatalogbycompress")
    retrofit2.Call<BaseContentVO> getCatalogByCompress(@Query("manufacturerId") String manufacturerId,
                                           @Body RequestBody body);
}
