/*
 * Holds a name and card; the constructor's id argument goes into card.
 */
package com.example.me_module.contract.model.web;

public class RealNameDto {
    private String name;
    private  String card;

    public RealNameDto(String name, String id) {
        this.name = name;
        this.card = id;
    }
}
