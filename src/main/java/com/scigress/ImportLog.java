package com.scigress;

/**
 * Collects what happened while a file was imported into a document.
 */
public class ImportLog {
}
