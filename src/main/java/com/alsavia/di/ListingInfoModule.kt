/*
 * Binds the interactors of the listing detail screens: photos, the edit link and phone-type
 * labels. Each one is a factory, so every request makes a new one, and the label interactor gets
 * the application context from Koin.
 */
package com.alsavia.di

import com.quanelor.interactor.listing.listingedit.GetMatrixEditLinkInteractor
import com.quanelor.interactor.listing.listingedit.impl.GetMatrixEditLinkInteractorImpl
import com.quanelor.interactor.search.results.GetListingPhotosInteractor
import com.quanelor.interactor.search.results.impl.GetListingPhotosInteractorImpl
import com.quanelor.interactor.phonetypelabel.GetPhoneTypeLongLabelInteractor
import com.quanelor.interactor.phonetypelabel.impl.GetPhoneTypeLongLabelInteractorImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val listingInfoModule = module {
    factory<GetListingPhotosInteractor> { GetListingPhotosInteractorImpl(get()) }
    factory<GetMatrixEditLinkInteractor> { GetMatrixEditLinkInteractorImpl() }
    factory<GetPhoneTypeLongLabelInteractor> { GetPhoneTypeLongLabelInteractorImpl(androidContext()) }
}
