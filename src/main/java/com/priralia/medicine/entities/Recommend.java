/*
 * Holds the book list, which stays null until it is set or parsed. RecommendBooks keeps its data
 * in public fields with setters. Its equals and hashCode both go through key(), so List.contains
 * and List.remove can match a copy of a book read back from JSON.
 */
package com.priralia.medicine.entities;

import java.io.Serializable;
import java.util.List;

/**
 * E-book shelf kept in ACache as JSON ("my_ebook_list", "my_recent_read_ebook_list").
 */
public class Recommend {

	/**
	 * This is null when the JSON has no "books" key.
	 */
	private List<RecommendBooks> books;

	public List<RecommendBooks> getBooks() {
		return books;
	}

	public void setBooks(List<RecommendBooks> books) {
		this.books = books;
	}

	/**
	 * One book. Two books are the same book when they have the same path (or, without a path,
	 * the same id), so a copy read back from JSON matches the one on the shelf.
	 */
	public static class RecommendBooks implements Serializable {

		public String _id;

		public String author;

		public String cover;

		public String title;

		public String path;

		public int chaptersCount;

		public String lastChapter;

		public boolean isFromSD;

		public RecommendBooks() {
		}

		public void set_id(String _id) {
			this._id = _id;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public void setCover(String cover) {
			this.cover = cover;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public void setChaptersCount(int chaptersCount) {
			this.chaptersCount = chaptersCount;
		}

		public String getLastChapter() {
			return lastChapter;
		}

		public void setLastChapter(String lastChapter) {
			this.lastChapter = lastChapter;
		}

		public void setFromSD(boolean fromSD) {
			isFromSD = fromSD;
		}

		/**
		 * path takes priority over _id. Two books with the same path but different _id values are
		 * equal. A book with only _id "1" and a book with path p and _id "1" are not equal,
		 * because their keys are "1" and p.
		 */
		private String key() {
			return path != null ? path : _id;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof RecommendBooks)) {
				return false;
			}
			String k = key();
			// When both keys are null, two books are equal only if they are the same object.
			return k != null && k.equals(((RecommendBooks) o).key());
		}

		@Override
		public int hashCode() {
			String k = key();
			// Equal books share a key and therefore a hash code. Changing path or _id while a book
			// sits in a HashSet or HashMap breaks lookups for that book.
			return k == null ? 0 : k.hashCode();
		}
	}
}
