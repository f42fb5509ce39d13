/*
 * Carries one test question: the entity wraps an Object holding a dirty flag and one
 * LpTestQuestion. The LpTestQuestion holds the question text, results, explanations, section
 * names, engagement counters and three lists of nested rows (option items, page info and
 * sections). Every member is a plain stored value, and no method computes, validates or links
 * fields. Consistency, for example between questionResult and the optionKey values, therefore
 * rests with whoever fills the object. All nested classes are non-static inner classes reached
 * top-down through getObject().getLpTestQuestion(), and inside this file Object shadows
 * java.lang.Object.
 */
package com.priralia.medicine.entities;

import java.util.List;

public class TestQuestionEntity extends BaseEntity {
    private Object object;

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public class Object {
        /**
         * Defaults to false when never set.
         */
        private boolean dirty;
        private LpTestQuestion lpTestQuestion;

        public void setLpTestQuestion(LpTestQuestion lpTestQuestion) {
            this.lpTestQuestion = lpTestQuestion;
        }

        public LpTestQuestion getLpTestQuestion() {
            return lpTestQuestion;
        }

        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }

        public boolean getDirty() {
            return dirty;
        }

        /**
         * Fields here are declared before, between and after their accessors. Java resolves fields
         * at class scope, so this ordering has no effect on behaviour.
         */
        public class LpTestQuestion {
            private String bookName;
            private String can_Name;
            public String getCan_Name() {
				return can_Name;
			}

			public void setCan_Name(String can_Name) {
				this.can_Name = can_Name;
			}


			/**
			 * sectionId is a String, unlike the int questionId further down, and it is stored and
			 * returned as text.
			 */
			private String sectionId;
			public String getSectionId() {
				return sectionId;
			}

			public void setSectionId(String sectionId) {
				this.sectionId = sectionId;
			}


			public String getBookName() {
				return bookName;
			}

			public void setBookName(String bookName) {
				this.bookName = bookName;
			}

			private String remark;
			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}


			/**
			 * This accessor pair serves parentsectionId_Name with a lower-case s. That is a
			 * separate field from parentSectionId_Name further down. Each pair reads and writes
			 * only its own field, so a value set through one is not visible through the other.
			 */
			public String getParentsectionId_Name() {
				return parentsectionId_Name;
			}

			public void setParentsectionId_Name(String parentsectionId_Name) {
				this.parentsectionId_Name = parentsectionId_Name;
			}


			private String parentsectionId_Name;
			private String questionName ;

            /**
             * Both list setters in this class keep the caller's reference without copying it. The
             * lists stay null until set, so iterating a getter's result needs a null check.
             */
            public List<PageNumInfoList> getPageNumInfoList() {
				return pageNumInfoList;
			}

			public void setPageNumInfoList(List<PageNumInfoList> pageNumInfoList) {
				this.pageNumInfoList = pageNumInfoList;
			}

			public int getQuestionFavorStatus() {
				return questionFavorStatus;
			}

			public void setQuestionFavorStatus(int questionFavorStatus) {
				this.questionFavorStatus = questionFavorStatus;
			}

			private int questionFavorStatus;
			private List<PageNumInfoList> pageNumInfoList;



			public List<SectionList> getSectionList() {
				return sectionList;
			}

			public void setSectionList(List<SectionList> sectionList) {
				this.sectionList = sectionList;
			}

			private List<SectionList> sectionList;


			/**
			 * The formula* and memory* groups are parallel sets of count and status ints, separate
			 * from the unprefixed wanted, comment and favor fields below. Setting one group never
			 * changes another, and each field defaults to 0 when unset.
			 */
			private int formulaCommentCount;
			private int formulaWantedCount;
			private int formulaWantedStatus;
			private int formulaFavorCount;
			private int formulaFavorStatus;
			private int memoryCommentCount;
			private int memoryWantedCount;
			private int memoryWantedStatus;
			private int memoryFavorCount;
			private int memoryFavorStatus;

			public int getFormulaCommentCount() {
				return formulaCommentCount;
			}

			public void setFormulaCommentCount(int formulaCommentCount) {
				this.formulaCommentCount = formulaCommentCount;
			}

			public int getFormulaWantedCount() {
				return formulaWantedCount;
			}

			public void setFormulaWantedCount(int formulaWantedCount) {
				this.formulaWantedCount = formulaWantedCount;
			}

			public int getFormulaWantedStatus() {
				return formulaWantedStatus;
			}

			public void setFormulaWantedStatus(int formulaWantedStatus) {
				this.formulaWantedStatus = formulaWantedStatus;
			}

			public int getFormulaFavorCount() {
				return formulaFavorCount;
			}

			public void setFormulaFavorCount(int formulaFavorCount) {
				this.formulaFavorCount = formulaFavorCount;
			}

			public int getFormulaFavorStatus() {
				return formulaFavorStatus;
			}

			public void setFormulaFavorStatus(int formulaFavorStatus) {
				this.formulaFavorStatus = formulaFavorStatus;
			}

			public int getMemoryCommentCount() {
				return memoryCommentCount;
			}

			public void setMemoryCommentCount(int memoryCommentCount) {
				this.memoryCommentCount = memoryCommentCount;
			}

			public int getMemoryWantedCount() {
				return memoryWantedCount;
			}

			public void setMemoryWantedCount(int memoryWantedCount) {
				this.memoryWantedCount = memoryWantedCount;
			}

			public int getMemoryWantedStatus() {
				return memoryWantedStatus;
			}

			public void setMemoryWantedStatus(int memoryWantedStatus) {
				this.memoryWantedStatus = memoryWantedStatus;
			}

			public int getMemoryFavorCount() {
				return memoryFavorCount;
			}

			public void setMemoryFavorCount(int memoryFavorCount) {
				this.memoryFavorCount = memoryFavorCount;
			}

			public int getMemoryFavorStatus() {
				return memoryFavorStatus;
			}

			public void setMemoryFavorStatus(int memoryFavorStatus) {
				this.memoryFavorStatus = memoryFavorStatus;
			}

			/**
			 * Each count and its matching status int are stored separately, so setting favorCount
			 * leaves favorStatus unchanged. A toggle therefore has to update both fields.
			 */
			private int wantedCount;
			private int wantedStatus;
			private int commentCount, favorCount, favorStatus;
			private String description;

            public int getWantedCount() {
				return wantedCount;
			}

			public void setWantedCount(int wantedCount) {
				this.wantedCount = wantedCount;
			}

			public int getWantedStatus() {
				return wantedStatus;
			}

			public void setWantedStatus(int wantedStatus) {
				this.wantedStatus = wantedStatus;
			}

			public int getCommentCount() {
				return commentCount;
			}

			public void setCommentCount(int commentCount) {
				this.commentCount = commentCount;
			}

			public int getFavorCount() {
				return favorCount;
			}

			public void setFavorCount(int favorCount) {
				this.favorCount = favorCount;
			}

			public int getFavorStatus() {
				return favorStatus;
			}

			public void setFavorStatus(int favorStatus) {
				this.favorStatus = favorStatus;
			}

			public String getDescription() {
				return description;
			}

			public void setDescription(String description) {
				this.description = description;
			}

			/**
			 * sectionId_Name here is independent of the SectionId_Name inside each SectionList
			 * entry and of sectionId above; nothing copies values between them.
			 */
			private String parentSectionId_Name, learnMethod, sectionId_Name;
            private int questionId;
            private String questionCode;
            /**
             * Option rows are kept in the order given. The code neither sorts them by optionKey
             * nor checks that questionResult matches one of them.
             */
            private List<OptionItems> optionItems;
            private String optionName, resultResolve, questionResult;

            public void setParentSectionId_Name(String parentSectionId_Name) {
                this.parentSectionId_Name = parentSectionId_Name;
            }

            public String getParentSectionId_Name() {
                return parentSectionId_Name;
            }

            public void setLearnMethod(String learnMethod) {
                this.learnMethod = learnMethod;
            }

            public String getLearnMethod() {
                return learnMethod;
            }

            public void setSectionId_Name(String sectionId_Name) {
                this.sectionId_Name = sectionId_Name;
            }

            public String getSectionId_Name() {
                return sectionId_Name;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public int getQuestionId() {
                return questionId;
            }

            public void setQuestionCode(String questionCode) {
                this.questionCode = questionCode;
            }

            public String getQuestionCode() {
                return questionCode;
            }

            public void setOptionItems(List<OptionItems> optionItems) {
                this.optionItems = optionItems;
            }

            public List<OptionItems> getOptionItems() {
                return optionItems;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public String getOptionName() {
                return optionName;
            }

            public void setResultResolve(String resultResolve) {
                this.resultResolve = resultResolve;
            }

            public String getResultResolve() {
                return resultResolve;
            }

            public void setQuestionResult(String questionResult) {
                this.questionResult = questionResult;
            }

            public String getQuestionResult() {
                return questionResult;
            }

            public void setQuestionName(String questionName) {
                this.questionName = questionName;
            }

            public String getQuestionName() {
                return questionName;
            }

            /**
             * One row of page information holding a single string. As a non-static inner class it
             * needs an LpTestQuestion to create, as in question.new PageNumInfoList().
             */
            public class PageNumInfoList{
            	private String pageNumInfo;

            	public void setPageNumInfo(String pageNumInfo) {
            		this.pageNumInfo = pageNumInfo;
            	}

            	public String getPageNumInfo() {
            		return pageNumInfo;
            	}
            }

            public class SectionList{
            	/**
            	 * The field name starts with an upper-case letter. The setter below can assign it
            	 * without this. because its parameter sectionId_Name differs in case, so the two
            	 * are distinct identifiers.
            	 */
            	private String SectionId_Name;

            	public String getHasSectionId_Name() {
					return hasSectionId_Name;
				}

				public void setHasSectionId_Name(String hasSectionId_Name) {
					this.hasSectionId_Name = hasSectionId_Name;
				}

				/**
				 * Independent of SectionId_Name: setting hasSectionId_Name leaves the other field
				 * untouched, and each is null until set.
				 */
				private String hasSectionId_Name;

            	public void setSectionId_Name(String sectionId_Name) {
            		SectionId_Name = sectionId_Name;
            	}

            	public String getSectionId_Name() {
            		return SectionId_Name;
            	}
            }


            /**
             * One answer choice with a key, its value and its own explanation. That explanation is
             * stored separately from the question-level resultResolve.
             */
            public class OptionItems {
                private String optionKey, optionValue, optionResolve;

				public String getOptionResolve() {
					return optionResolve;
				}

				public void setOptionResolve(String optionResolve) {
					this.optionResolve = optionResolve;
				}

				public void setOptionKey(String optionKey) {
                    this.optionKey = optionKey;
                }

                public String getOptionKey() {
                    return optionKey;
                }

                public void setOptionValue(String optionValue) {
                    this.optionValue = optionValue;
                }

                public String getOptionValue() {
                    return optionValue;
                }
            }
        }
    }
}
