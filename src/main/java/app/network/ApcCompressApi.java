package app.network;

import com.solsaro.autopartswharf.vo.BaseContentVO;

import l3.a0_2;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * manufacturerId goes in the query string and the filter object goes in the body. Both paths start
 * with a slash, so they resolve from the host root, not from the base URL's path.
 */
public interface ApcCompressApi {
    @POST("/api/v1/getapcmodelextendbycompress")
    y3.b_2<BaseContentVO> getModelExtendByCompress(@Query("manufacturerId") String manufacturerId,
                                               @Body a0_2 body);

    @POST("/api/v1/getapccatalogbycompress")
    y3.b_2<BaseContentVO> getCatalogByCompress(@Query("manufacturerId") String manufacturerId,
                                           @Body a0_2 body);
}
