package com.scigress;

/**
 * The type of a document, as a subclass of Document reports it.
 */
public class DocumentType {
}
