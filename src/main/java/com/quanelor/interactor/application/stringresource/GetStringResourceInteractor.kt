/*
 * Contract that resolves a StringId to its string text.
 */
package com.quanelor.interactor.application.stringresource

import com.quanelor.data.application.StringId

interface GetStringResourceInteractor  {
  fun execute(stringId:StringId):String
}
