package com.draleza.project.viewmodel

/**
 * После покупки.
 */
internal fun ItemViewModel.buyItemAfterBuy(): () -> Unit =
        {
            afterBuyItem()
        }
