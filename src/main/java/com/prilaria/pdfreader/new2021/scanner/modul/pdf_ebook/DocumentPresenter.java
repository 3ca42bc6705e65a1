/*
 * Keeps the PDFRepository given to its constructor for its package-private updateNamePDF method,
 * which takes a single PDFEntity.
 */
package com.prilaria.pdfreader.new2021.scanner.modul.pdf_ebook;

import com.prilaria.pdfreader.new2021.dao.PDFEntity;
import com.prilaria.pdfreader.new2021.dao.PDFRepository;

public class DocumentPresenter {

    private PDFRepository repository;

    public DocumentPresenter(PDFRepository repository){
        this.repository = repository;
    }



    void updateNamePDF(PDFEntity pdfEntity){

    }

}
