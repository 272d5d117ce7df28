/*
 * Five Retrofit POST calls for price, original car model, name explanation, extra attribute and
 * replacement lists. Each is keyed by a manufacturerId query parameter, takes a caller-supplied
 * request body and returns BaseContentVO.
 */
package app.network;

import com.solsaro.autopartswharf.vo.BaseContentVO;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApcPriceListApi {
    /**
     * The returned Call does nothing until execute() or enqueue() is invoked, and each Call can
     * run only once, so clone() it to retry.
     */
    @POST("/api/v1/getapc4spricelistbycompress")
    retrofit2.Call<BaseContentVO> getApc4sPriceList(@Query("manufacturerId") String manufacturerId,
                                        @Body RequestBody body);

    @POST("/api/v1/getapcoricarmodellistbycompress")
    retrofit2.Call<BaseContentVO> getOriCarModelList(@Query("manufacturerId") String manufacturerId,
                                         @Body RequestBody body);

    @POST("/api/v1/getapcnameexplainlistbycompress")
    retrofit2.Call<BaseContentVO> getNameExplainList(@Query("manufacturerId") String manufacturerId,
                                         @Body RequestBody body);

    @POST("/api/v1/getapcexattrlistbycompress")
    retrofit2.Call<BaseContentVO> getExattrList(@Query("manufacturerId") String manufacturerId,
                                    @Body RequestBody body);

    /**
     * This path is mixed-case, unlike its siblings; Retrofit sends it exactly as written.
     */
    @POST("/api/v1/GetAPCReplaceListByCompress")
    retrofit2.Call<BaseContentVO> getReplaceList(@Query("manufacturerId") String manufacturerId,
                                     @Body RequestBody body);
}
