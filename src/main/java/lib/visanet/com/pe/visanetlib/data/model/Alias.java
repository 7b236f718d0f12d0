package lib.visanet.com.pe.visanetlib.data.model;

/**
 * A card alias kept by the gateway for a tokenized card, part of a transaction request.
 */
public class Alias {
}
