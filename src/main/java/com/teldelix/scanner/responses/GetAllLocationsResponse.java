package com.teldelix.scanner.responses;

import com.teldelix.scanner.objects.Operations;

import java.util.List;

/**
 * The main warehouses as loadMainLocations lists them.
 */
public class GetAllLocationsResponse {
    private List<Operations> locationsList;

    public List<Operations> getLocationsList() {
        return locationsList;
    }
}
