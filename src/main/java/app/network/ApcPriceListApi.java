package app.network;

import com.solsaro.autopartswharf.vo.BaseContentVO;

import l3.a0_2;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All five calls take manufacturerId in the query plus a body and return BaseContentVO. Callers
 * must know from the endpoint what the content holds.
 */
public interface ApcPriceListApi {
    @POST("/api/v1/getapc4spricelistbycompress")
    y3.b_2<BaseContentVO> getApc4sPriceList(@Query("manufacturerId") String manufacturerId,
                                        @Body a0_2 body);

    @POST("/api/v1/getapcoricarmodellistbycompress")
    y3.b_2<BaseContentVO> getOriCarModelList(@Query("manufacturerId") String manufacturerId,
                                         @Body a0_2 body);

    @POST("/api/v1/getapcnameexplainlistbycompress")
    y3.b_2<BaseContentVO> getNameExplainList(@Query("manufacturerId") String manufacturerId,
                                         @Body a0_2 body);

    @POST("/api/v1/getapcexattrlistbycompress")
    y3.b_2<BaseContentVO> getExattrList(@Query("manufacturerId") String manufacturerId,
                                    @Body a0_2 body);

    /**
     * URL paths are case-sensitive, so keep this mixed-case path exactly as written.
     */
    @POST("/api/v1/GetAPCReplaceListByCompress")
    y3.b_2<BaseContentVO> getReplaceList(@Query("manufacturerId") String manufacturerId,
                                     @Body a0_2 body);
}
