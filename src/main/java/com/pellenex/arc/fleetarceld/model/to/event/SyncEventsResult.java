/*
 * Bundles the results of an event sync: accounts, events, transactions and transaction items, plus
 * a version date. Every field starts null and is filled only through its setter, and nothing here
 * links the lists to each other or to the date.
 */
package com.pellenex.arc.fleetarceld.model.to.event;

import com.pellenex.arc.fleetarceld.model.entity.Account;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransaction;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItem;

import java.util.Date;
import java.util.List;

public class SyncEventsResult {

	private List<Account> accounts;
	private Date dateVersion;
	private List<EldEvent> events;
	private List<EldTransactionItem> transactionItems;
	private List<EldTransaction> transactions;

	public List<Account> getAccounts() {
		return accounts;
	}

	public Date getDateVersion() {
		return dateVersion;
	}

	public List<EldEvent> getEvents() {
		return events;
	}
	
	public List<EldTransactionItem> getTransactionItems() {
		return transactionItems;
	}
	
	public List<EldTransaction> getTransactions() {
		return transactions;
	}
	
	public void setAccounts(List<Account> accounts) {
		this.accounts = accounts;
	}
	
	/**
	 * Keeps the caller's Date reference, so later changes to that object show through
	 * getDateVersion.
	 */
	public void setDateVersion(Date dateVersion) {
		this.dateVersion = dateVersion;
	}
	
	public void setEvents(List<EldEvent> events) {
		this.events = events;
	}
	
	public void setTransactionItems(List<EldTransactionItem> transactionItems) {
		this.transactionItems = transactionItems;
	}
	
	public void setTransactions(List<EldTransaction> transactions) {
		this.transactions = transactions;
	}
}
