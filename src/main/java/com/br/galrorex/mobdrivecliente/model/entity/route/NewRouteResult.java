/*
 * Unwraps a route reply: getResult gives the nested Route, which holds duration, distance, the
 * polyline string, and the origin and destiny objects.
 */
package com.br.galrorex.mobdrivecliente.model.entity.route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getRoute: duration in seconds, distance in meters, encoded polyline and both ends.
 */
public class NewRouteResult {

    @SerializedName("result")
    @Expose
    private Route result;

    public Route getResult() {
        return result;
    }

    /**
     * Static nested, so Gson creates it without an outer NewRouteResult.
     */
    public static class Route {

        /**
         * Boxed Integer and Double stay null when the server leaves them out, so unboxing them
         * without a check throws NullPointerException.
         */
        @SerializedName("duration")
        @Expose
        private Integer duration;

        @SerializedName("distance")
        @Expose
        private Double distance;

        @SerializedName("polyline")
        @Expose
        private String polyline;

        @SerializedName("origin")
        @Expose
        private Origin origin;

        /**
         * The JSON key is spelled destiny, matching the field, and maps to a Destiny object.
         */
        @SerializedName("destiny")
        @Expose
        private Destiny destiny;

        public Integer getDuration() {
            return duration;
        }

        public Double getDistance() {
            return distance;
        }

        public String getPolyline() {
            return polyline;
        }

        public Origin getOrigin() {
            return origin;
        }

        public Destiny getDestiny() {
            return destiny;
        }
    }
}
