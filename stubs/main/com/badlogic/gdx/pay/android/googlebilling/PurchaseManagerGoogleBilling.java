package com.badlogic.gdx.pay.android.googlebilling;

import android.app.Activity;

import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for gdx-pay's Google billing module, which no registry here serves. The store is
 * unreachable: nothing has a price and nothing is paid, unless a test's own call gives a product
 * its price (setInformation) or marks it paid (markPaid).
 */
public class PurchaseManagerGoogleBilling implements PurchaseManager {
    private final Map<String, Information> informations = new HashMap<>();
    private final List<String> paid = new ArrayList<>();
    private PurchaseObserver observer;

    public PurchaseManagerGoogleBilling(Activity activity) {
    }

    public void setInformation(String identifier, Information information) {
        informations.put(identifier, information);
    }

    public void markPaid(String identifier) {
        paid.add(identifier);
    }

    @Override
    public String storeName() {
        return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
    }

    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        // Here handleInstall is called at once, on the calling thread. gdx-pay's Google billing
        // manager first connects to Play billing and reports install only after that connection
        // answers.
        observer.handleInstall();
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public Information getInformation(String identifier) {
        Information information = informations.get(identifier);
        return information != null ? information : Information.UNAVAILABLE;
    }

    @Override
    public void purchase(String identifier) {
        if (paid.contains(identifier)) {
            observer.handlePurchase(transaction(identifier));
        } else {
            observer.handlePurchaseError(new GdxPayException("The store is unreachable"));
        }
    }

    @Override
    public void purchaseRestore() {
        Transaction[] transactions = new Transaction[paid.size()];
        for (int i = 0; i < transactions.length; i++) {
            transactions[i] = transaction(paid.get(i));
        }
        observer.handleRestore(transactions);
    }

    private Transaction transaction(String identifier) {
        Transaction transaction = new Transaction();
        transaction.setIdentifier(identifier);
        transaction.setStoreName(storeName());
        return transaction;
    }
}
