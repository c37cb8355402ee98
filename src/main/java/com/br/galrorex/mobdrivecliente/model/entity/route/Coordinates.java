package com.br.galrorex.mobdrivecliente.model.entity.route;

/**
 * The "coordinates" object of a route origin; its content is not read.
 */
public class Coordinates {
}
