package app.network;

import com.solsaro.autopartswharf.vo.BaseContentVO;

import l3.a0_2;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApcFilterApi {
    @POST("/api/v1/getapcseriesorderlistbycompress")
    y3.b_2<BaseContentVO> getSeriesOrderList(@Query("manufacturerId") String manufacturerId);

    @POST("/api/v1/getapccustomefilterlistbycompress")
    y3.b_2<BaseContentVO> getCustomFilterList(@Query("manufacturerId") String manufacturerId,
                                          @Body a0_2 body);

    /**
     * VinPartApi also calls this path but decodes the reply as VinFacMapListVO. Here it is decoded
     * as BaseContentVO.
     */
    @POST("/api/v1/getapccondvinlistbycompress")
    y3.b_2<BaseContentVO> getCondVinList(@Query("manufacturerId") String manufacturerId,
                                     @Body a0_2 body);

    /**
     * This call takes no manufacturerId query, only a body.
     */
    @POST("/api/v1/GetAllManuModelList")
    y3.b_2<BaseContentVO> getAllManuModelList(@Body a0_2 body);
}
